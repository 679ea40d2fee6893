/*
 * Binds a header View, a RecyclerView and an empty-state View, all supplied by a subclass and
 * stored after ViewDataBinding is initialised.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerHeaderBinding extends ViewDataBinding {

  @NonNull public final View headerView;

  /**
   * The RecyclerView is stored with no adapter or layout manager attached.
   */
  @NonNull public final RecyclerView recyclerView;

  /**
   * Showing or hiding this view against the list contents is left to callers.
   */
  @NonNull public final View emptyView;

  protected RecyclerHeaderBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull View headerView,
      @NonNull RecyclerView recyclerView, @NonNull View emptyView ) {
    super(bindingComponent, root, localFieldCount);
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }
}
