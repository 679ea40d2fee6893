package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_practice_module_inactive: a practice module row of a course that is not active yet.
 */
public abstract class PracticeInactiveBinding extends ViewDataBinding {
  protected PracticeInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
