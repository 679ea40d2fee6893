package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_doubt_class_active: a doubt class row of an active course.
 */
public abstract class DoubtClassActiveBinding extends ViewDataBinding {
  protected DoubtClassActiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
