package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_assignment_item: an assignment module row.
 */
public abstract class AssignmentItemBinding extends ViewDataBinding {
  protected AssignmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
