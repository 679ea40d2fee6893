package ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout_super_recently_viewed_lesson_heading.xml: the views its callers use, as fields (the generated binding LessonHeadingBindingImpl extends it).
 */
public abstract class LessonHeadingBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  protected LessonHeadingBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
  }
}
