package app.databinding2;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The views of item_dashboard_popular_course.xml that its callers use, as fields (the generated binding ItemDashboardPopularCourseBindingImpl extends it).
 */
public abstract class ItemDashboardPopularCourseBinding extends ViewDataBinding {
  protected Object viewModel;

  protected ItemDashboardPopularCourseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public Object getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(Object viewModel);
}
