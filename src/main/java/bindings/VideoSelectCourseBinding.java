package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of video_select_course_fragment.xml: the views its callers use, as fields (the generated bindings VideoSelectCourseFragmentBindingImpl and its landscape form extend it). The
 * three states are included layouts (error, no network, loading), held as their bindings.
 */
public abstract class VideoSelectCourseBinding extends ViewDataBinding {
  public final binding.EmptyStateErrorBinding errorState;
  public final android.widget.Button knowMoreButton;
  public final binding.LoadingContainerBinding loadingState;
  public final binding.EmptyStateBinding noNetworkState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView subtitle;

  protected VideoSelectCourseBinding(Object bindingComponent, View root, int localFieldCount, binding.EmptyStateErrorBinding errorState, android.widget.Button knowMoreButton, binding.LoadingContainerBinding loadingState, binding.EmptyStateBinding noNetworkState, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView subtitle) {
    super(bindingComponent, root, localFieldCount);
    this.errorState = errorState;
    this.knowMoreButton = knowMoreButton;
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
    this.recyclerView = recyclerView;
    this.subtitle = subtitle;
  }
}
