package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_course_product_pitch_layout.xml that its callers use, as fields (the generated binding ItemCourseProductPitchLayoutBindingImpl extends it).
 */
public abstract class ItemCourseProductPitchLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;
  public final androidx.recyclerview.widget.RecyclerView pitchesRv;

  protected ItemCourseProductPitchLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv,
      androidx.recyclerview.widget.RecyclerView pitchesRv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
    this.pitchesRv = pitchesRv;
  }
}
