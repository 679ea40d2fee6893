package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_select_course_curriculum_subject_filter.xml: the views its callers use, as fields (the generated binding PricingDetailsViewHolder extends it).
 */
public abstract class FragmentSelectCourseCurriculumSubjectFilterBinding extends ViewDataBinding {
  public final android.widget.FrameLayout loadingLayout;
  public final android.widget.FrameLayout noNetworkLayout;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.FrameLayout serverErrorLayout;

  protected FragmentSelectCourseCurriculumSubjectFilterBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout loadingLayout, android.widget.FrameLayout noNetworkLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout serverErrorLayout) {
    super(bindingComponent, root, localFieldCount);
    this.loadingLayout = loadingLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
    this.serverErrorLayout = serverErrorLayout;
  }
}
