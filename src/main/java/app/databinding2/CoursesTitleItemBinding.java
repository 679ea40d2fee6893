package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of courses_title_item.xml that its callers use, as fields (the generated binding CoursesTitleItemBindingImpl extends it).
 */
public abstract class CoursesTitleItemBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  protected CoursesTitleItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
  }
}
