package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_currently_active_live_class: the live class row that is on now.
 */
public abstract class CurrentLiveClassBinding extends ViewDataBinding {
  protected CurrentLiveClassBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
