/*
 * Binds a dialog layout with a list and four included layouts: a submit button bar, error, loading
 * and no-network states. It keeps them in its own public final fields. mapBindings fills a
 * six-slot array, and the private constructor casts the slots into those fields before registering
 * each include as contained. The dirty flag is shared under the object lock: invalidateAll sets it
 * and cascades to the four includes, and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_asm_test_submit_dialog.xml: finds the views of the inflated layout.
 */
public class FragmentAsmTestSubmitDialogBinding extends ViewDataBinding {

  /**
   * Slot 1 of the mapped array, found by the recycler_view id.
   */
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  /**
   * Slot 2: the binding of the included submit button bar.
   */
  public final app.ui.binding.ProceedCancelBaseBinding submitLayout;
  public final binding.EmptyStateErrorBinding errorState;
  public final app.ui.binding.ErrorStateBinding loadingState;
  public final binding.EmptyStateBinding noNetworkState;

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: the root, the list, and four includes; this must equal the count passed to
    // mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // All four includes sit under the root (index 0) and fill slots 2 to 5 in array order, so the
    // field assignments below depend on this order.
    sIncludes.setIncludes(0,
        new String[] {"include_submit_test_button_layout", "empty_state_error", "item_test_attempt_shimmer_loading", "empty_state_no_network"},
        new int[] {2, 3, 4, 5},
        new int[] {R.layout.include_submit_test_button_layout, R.layout.empty_state_error, R.layout.item_test_attempt_shimmer_loading, R.layout.empty_state_no_network});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
  }

  /**
   * Set to all ones at construction and immediately replaced by 0x1 in invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAsmTestSubmitDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentAsmTestSubmitDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The fields must be assigned before setContainedBinding and invalidateAll use them, or those
    // calls would see null.
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.submitLayout = (app.ui.binding.ProceedCancelBaseBinding) bindings[2];
    this.errorState = (binding.EmptyStateErrorBinding) bindings[3];
    this.loadingState = (app.ui.binding.ErrorStateBinding) bindings[4];
    this.noNetworkState = (binding.EmptyStateBinding) bindings[5];
    // Each of the four includes is registered so that this binding's rebind executes theirs.
    setContainedBinding(this.submitLayout);
    setContainedBinding(this.errorState);
    setContainedBinding(this.loadingState);
    setContainedBinding(this.noNetworkState);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Cascades invalidation to every included binding before scheduling one rebind for all.
    submitLayout.invalidateAll();
    errorState.invalidateAll();
    loadingState.invalidateAll();
    noNetworkState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Only this binding's flag counts; an include can still be dirty while this returns false.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing to evaluate, so the rebind is just the reset of the flag.
      mDirtyFlags = 0;
    }
  }
}
