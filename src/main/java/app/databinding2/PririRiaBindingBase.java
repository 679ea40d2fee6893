/*
 * Gives the enrolled tests screen final fields for its list, enroll button, shimmer and frame
 * containers, and the nested empty-state binding, each set once through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of fragment_enrolled_tests.xml, as fields under the names PririRiaBindingImpl and its
 * fragment use (the generated binding extends it).
 */
public abstract class PririRiaBindingBase extends ViewDataBinding {
  /**
   * This is a nested binding for the empty state, reached through its own fields rather than as a
   * view.
   */
  public final EmptyLayoutBinding emptyLayoutBinding;
  public final com.google.android.material.button.MaterialButton enrollNewTestSeriesBtn;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Held only as View, so callers can use only View methods on it, such as visibility.
   */
  public final android.view.View shimmerContainer;
  public final android.widget.FrameLayout frameContainer;

  protected PririRiaBindingBase(Object bindingComponent, View root, int localFieldCount,
      EmptyLayoutBinding emptyLayoutBinding,
      com.google.android.material.button.MaterialButton enrollNewTestSeriesBtn,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.view.View shimmerContainer,
      android.widget.FrameLayout frameContainer) {
    super(bindingComponent, root, localFieldCount);
    this.emptyLayoutBinding = emptyLayoutBinding;
    this.enrollNewTestSeriesBtn = enrollNewTestSeriesBtn;
    this.recyclerView = recyclerView;
    this.shimmerContainer = shimmerContainer;
    this.frameContainer = frameContainer;
  }

}
