/*
 * Binds a header View, a RecyclerView and the SwipeRefreshLayout around them. A subclass supplies
 * these, and the constructor stores them after ViewDataBinding setup.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class SwipeRefreshBinding extends ViewDataBinding {

  @NonNull public final View headerView;

  @NonNull public final RecyclerView recyclerView;

  /**
   * No refresh listener is set here, so pull-to-refresh does nothing until a caller registers one.
   */
  @NonNull public final SwipeRefreshLayout swipeRefreshLayout;

  protected SwipeRefreshBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull View headerView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout ) {
    super(bindingComponent, root, localFieldCount);
    this.headerView = headerView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
