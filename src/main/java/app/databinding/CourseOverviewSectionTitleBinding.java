package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_course_overview_section_title.xml: the views its callers use, as fields (the generated binding CourseOverviewSectionTitleBindingImpl extends it).
 */
public abstract class CourseOverviewSectionTitleBinding extends ViewDataBinding {
  protected Object viewModel;

  protected CourseOverviewSectionTitleBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public Object getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(Object viewModel);
}
