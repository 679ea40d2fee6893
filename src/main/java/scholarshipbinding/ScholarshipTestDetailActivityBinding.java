package scholarshipbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of scholarship_test_detail_activity.xml: the views its callers use, as fields (the generated binding ScholarshipTestDetailActivityBindingImpl extends it).
 */
public abstract class ScholarshipTestDetailActivityBinding extends ViewDataBinding {

  protected ScholarshipTestDetailActivityBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
