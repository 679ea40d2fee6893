/*
 * Holds the four views of the live test layout as public final fields for callers. A subclass
 * finds them and passes them in through the protected constructor. Nothing here binds data.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of fragment_live_test.xml: the views its callers use, as fields (the generated binding FragmentLiveTestBinding2 extends it).
 */
public abstract class FragmentLiveTestBinding extends ViewDataBinding {
  public final android.view.View emptyState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * This is a binding, not a view: the subclass passes in the binding of the included loading
   * layout.
   */
  public final app.search.binding.ProgressLoadingBinding scrollLoader;
  public final android.widget.FrameLayout stateContainer;

  protected FragmentLiveTestBinding(Object bindingComponent, View root, int localFieldCount, android.view.View emptyState, androidx.recyclerview.widget.RecyclerView recyclerView, app.search.binding.ProgressLoadingBinding scrollLoader, android.widget.FrameLayout stateContainer) {
    super(bindingComponent, root, localFieldCount);
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.scrollLoader = scrollLoader;
    this.stateContainer = stateContainer;
  }
}
