package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_select_course_curriculum_subject_filter.xml: the views its callers use, as fields (the generated binding FragmentSelectCourseCurriculumSubjectFilterBindingImpl extends it).
 */
public abstract class FragmentSelectCourseCurriculumSubjectFilterBinding extends ViewDataBinding {
  public final StateViews loadingLayout;
  public final StateViews noNetworkLayout;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final StateViews serverErrorLayout;

  protected FragmentSelectCourseCurriculumSubjectFilterBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout loadingLayout, android.widget.FrameLayout noNetworkLayout, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout serverErrorLayout) {
    super(bindingComponent, root, localFieldCount);
    this.loadingLayout = new StateViews(loadingLayout);
    this.noNetworkLayout = new StateViews(noNetworkLayout);
    this.recyclerView = recyclerView;
    this.serverErrorLayout = new StateViews(serverErrorLayout);
  }

  /** An included state layout (loading, no network, server error): its root and its retry button. */
  public static final class StateViews {
    public final View loadingContainer;
    public final View errorContainer;
    public final View retryButton;
    public final View tryAgainButton;

    StateViews(View root) {
      loadingContainer = root;
      errorContainer = root;
      retryButton = root.findViewById(R.id.retry_button);
      tryAgainButton = root.findViewById(R.id.try_again_button);
    }
  }
}
