/*
 * Binds a layout whose root holds a list, a button and three included state layouts, and hands
 * them to FragmentAsmSinglePageBinding. The public constructor runs mapBindings over the root to
 * fill a six-slot array. The private constructor then casts those slots into the superclass,
 * registers the nested bindings and tags the root. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the binding's own lock, and because the layout has no
 * variables, a rebind only clears that flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_asm_test_single_page_comp_questions_layout.xml: finds the views of the inflated layout and fills the fields of FragmentAsmSinglePageBinding.
 */
public class FragmentAsmTestDalvaBexQuestionsLayoutBinding extends FragmentAsmSinglePageBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Six slots: 0 is the root, 1 and 2 are the views found by id, and 3 to 5 are the included
    // layouts. The size must equal the count passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // Index 0 places the three includes directly under the root. Their bindings land in slots 3, 4
    // and 5, matching the order of the name and layout arrays.
    sIncludes.setIncludes(0,
        new String[] {"empty_state_error", "item_test_attempt_shimmer_loading", "empty_state_no_network"},
        new int[] {3, 4, 5},
        new int[] {R.layout.empty_state_error, R.layout.item_test_attempt_shimmer_loading, R.layout.empty_state_no_network});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.save_and_next_mb, 2);
  }

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
   * anything reads it.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentAsmTestDalvaBexQuestionsLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentAsmTestDalvaBexQuestionsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (binding.EmptyStateErrorBinding) bindings[3]
        , (app.ui.binding.ErrorStateBinding) bindings[4]
        , (binding.EmptyStateBinding) bindings[5]);
    // Registering each included binding as contained lets this binding's pending rebind run theirs
    // as well.
    setContainedBinding(this.errorState);
    setContainedBinding(this.loadingState);
    setContainedBinding(this.noNetworkState);
    // Clears the tag mapBindings matched on the root; setRootTag then stores this binding there so
    // it can be looked up from the view.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The included bindings are invalidated as well, so the next rebind refreshes them together
    // with this one.
    errorState.invalidateAll();
    loadingState.invalidateAll();
    noNetworkState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reports only this binding's own flag; the included bindings' state is not consulted.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no change notification ever
    // requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
