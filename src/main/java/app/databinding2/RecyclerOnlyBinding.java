/*
 * Wraps a single RecyclerView, handed in by a subclass after ViewDataBinding is initialised.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerOnlyBinding extends ViewDataBinding {

  /**
   * Stored without an adapter or layout manager; callers attach both.
   */
  @NonNull public final RecyclerView recyclerView;

  protected RecyclerOnlyBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull RecyclerView recyclerView  ) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
