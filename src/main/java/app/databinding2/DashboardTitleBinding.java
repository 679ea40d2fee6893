package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_title_super_course_dashboard.xml that its callers use, as fields.
 */
public abstract class DashboardTitleBinding extends ViewDataBinding {
  public final android.widget.TextView titleTv;

  protected DashboardTitleBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.titleTv = titleTv;
  }
}
