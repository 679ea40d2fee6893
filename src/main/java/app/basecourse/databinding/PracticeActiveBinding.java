package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_practice_module_active: a practice module row of an active course.
 */
public abstract class PracticeActiveBinding extends ViewDataBinding {
  protected PracticeActiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
