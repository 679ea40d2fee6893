package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_live_course_inactive: a live class row of a course that is not active yet.
 */
public abstract class LiveClassInactiveBinding extends ViewDataBinding {
  protected LiveClassInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
