package scholarshipbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of scholarship_survey_activity.xml: the views its callers use, as fields (the generated binding ScholarshipSurveyActivityBindingImpl extends it).
 */
public abstract class ScholarshipSurveyActivityBinding extends ViewDataBinding {

  protected ScholarshipSurveyActivityBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
