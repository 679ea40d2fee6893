/*
 * Exposes the objects of the all-doubts screen as public final fields, each set once by the
 * protected constructor from what a subclass passes in. One field, emptyStateLayout, holds an
 * AllDoubtsEmptyStateBinding rather than a view. The others are three FrameLayout containers, a
 * ChipGroup, a TextView and a RecyclerView.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of all_doubts_fragment.xml: the views its callers use, as fields (the generated binding AllDoubtsBindingImpl extends it).
 */
public abstract class AllDoubtsBinding extends ViewDataBinding {
  public final bindings.AllDoubtsEmptyStateBinding emptyStateLayout;
  public final android.widget.FrameLayout errorStateContainer;
  public final com.google.android.material.chip.ChipGroup filterChipGroup;
  public final android.widget.FrameLayout filterChipGroupContainer;
  public final android.widget.TextView filterTv;
  public final androidx.recyclerview.widget.RecyclerView galdeDexRv;
  public final android.widget.FrameLayout networkStateContainer;

  /**
   * AllDoubtsBindingImpl supplies these arguments from its mapBindings slots 1 to 7, in this
   * parameter order.
   */
  protected AllDoubtsBinding(Object bindingComponent, View root, int localFieldCount, bindings.AllDoubtsEmptyStateBinding emptyStateLayout, android.widget.FrameLayout errorStateContainer, com.google.android.material.chip.ChipGroup filterChipGroup, android.widget.FrameLayout filterChipGroupContainer, android.widget.TextView filterTv, androidx.recyclerview.widget.RecyclerView galdeDexRv, android.widget.FrameLayout networkStateContainer) {
    super(bindingComponent, root, localFieldCount);
    this.emptyStateLayout = emptyStateLayout;
    this.errorStateContainer = errorStateContainer;
    this.filterChipGroup = filterChipGroup;
    this.filterChipGroupContainer = filterChipGroupContainer;
    this.filterTv = filterTv;
    this.galdeDexRv = galdeDexRv;
    this.networkStateContainer = networkStateContainer;
  }
}
