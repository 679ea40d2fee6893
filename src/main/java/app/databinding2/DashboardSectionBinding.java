package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of purchased_course_active_item.xml that its callers use, as fields.
 */
public abstract class DashboardSectionBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  protected DashboardSectionBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
  }
}
