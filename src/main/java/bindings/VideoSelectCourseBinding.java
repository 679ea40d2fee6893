package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of video_select_course_fragment.xml: the views its callers use, as fields (the generated binding VideoSelectCourseFragmentBindingImpl extends it).
 */
public abstract class VideoSelectCourseBinding extends ViewDataBinding {
  public final android.view.View errorState;
  public final android.widget.Button knowMoreButton;
  public final android.view.View loadingState;
  public final android.view.View noNetworkState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.TextView subtitle;

  protected VideoSelectCourseBinding(Object bindingComponent, View root, int localFieldCount, android.view.View errorState, android.widget.Button knowMoreButton, android.view.View loadingState, android.view.View noNetworkState, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView subtitle) {
    super(bindingComponent, root, localFieldCount);
    this.errorState = errorState;
    this.knowMoreButton = knowMoreButton;
    this.loadingState = loadingState;
    this.noNetworkState = noNetworkState;
    this.recyclerView = recyclerView;
    this.subtitle = subtitle;
  }
}
