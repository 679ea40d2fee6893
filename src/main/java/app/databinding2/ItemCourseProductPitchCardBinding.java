package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_course_product_pitch_card.xml that its callers use, as fields (the generated binding ItemCourseProductPitchCardBindingImpl extends it).
 */
public abstract class ItemCourseProductPitchCardBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;
  public final android.widget.TextView descriptionTv;

  protected ItemCourseProductPitchCardBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv,
      android.widget.TextView descriptionTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.descriptionTv = descriptionTv;
  }
}
