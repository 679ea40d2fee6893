package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout_super_recently_viewed_lesson_item.xml: the views its callers use, as fields (the generated binding RecentlyViewedLessonBindingImpl extends it).
 */
public abstract class RecentlyViewedLessonBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  protected RecentlyViewedLessonBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
  }
}
