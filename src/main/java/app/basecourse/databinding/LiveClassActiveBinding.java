package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_live_course_active: a live class row of an active course.
 */
public abstract class LiveClassActiveBinding extends ViewDataBinding {
  protected LiveClassActiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
