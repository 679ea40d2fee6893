package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout coding_assessment: a coding assessment module row.
 */
public abstract class CodingAssessmentBinding extends ViewDataBinding {
  protected CodingAssessmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
