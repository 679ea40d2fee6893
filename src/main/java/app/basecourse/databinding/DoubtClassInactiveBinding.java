package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_doubt_class_inactive: a doubt class row of a course that is not active yet.
 */
public abstract class DoubtClassInactiveBinding extends ViewDataBinding {
  protected DoubtClassInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
