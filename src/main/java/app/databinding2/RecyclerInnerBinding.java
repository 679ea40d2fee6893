/*
 * Binds a RecyclerView, an overlay View and a nested InnerBinding, passed in by a subclass and
 * stored once ViewDataBinding is set up.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerInnerBinding extends ViewDataBinding {

  @NonNull public final RecyclerView recyclerView;

  @NonNull public final View overlayView;

  /**
   * A binding object rather than a view, so the nested layout's views are reached through it.
   */
  @NonNull public final InnerBinding innerBinding;

  protected RecyclerInnerBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull RecyclerView recyclerView,
      @NonNull View overlayView, @NonNull InnerBinding innerBinding ) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
    this.innerBinding = innerBinding;
  }
}
