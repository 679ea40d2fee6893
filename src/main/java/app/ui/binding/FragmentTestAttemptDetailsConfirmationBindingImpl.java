/*
 * Builds the details confirmation binding from the array mapBindings returns and passes each step
 * of the dirty-flag cycle on to its four included bindings. invalidateAll marks this binding and
 * each child dirty. hasPendingBindings asks the children when this binding is clean.
 * executeBindings clears its own flag before running each child's bindings. The constructor
 * registers each child with setContainedBinding before its invalidateAll first reaches them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_test_attempt_details_confirmation.xml: finds the views
 * and the four included layouts of the inflated layout and fills the fields of FragmentTestAttemptDetailsConfirmationBinding.
 */
public class FragmentTestAttemptDetailsConfirmationBindingImpl extends FragmentTestAttemptDetailsConfirmationBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // The three arrays line up by position, all directly under the root at index 0:
    // empty_state_no_network at index 1, empty_state_error at 2, the shimmer loading at 3 and
    // include_submit_test_button_layout at 4.
    sIncludes.setIncludes(0,
        new String[] {"empty_state_no_network", "empty_state_error", "item_test_attempt_shimmer_loading", "include_submit_test_button_layout"},
        new int[] {1, 2, 3, 4},
        new int[] {R.layout.empty_state_no_network, R.layout.empty_state_error, R.layout.item_test_attempt_shimmer_loading, R.layout.include_submit_test_button_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.summary_list, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentTestAttemptDetailsConfirmationBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentTestAttemptDetailsConfirmationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The first two arguments are swapped relative to the include order: errorState takes index 2
    // and noNetworkState takes index 1, to match the base constructor's parameters.
    super(bindingComponent, root, 0
        , (binding.EmptyStateErrorBinding) bindings[2]
        , (binding.EmptyStateBinding) bindings[1]
        , (ErrorStateBinding) bindings[3]
        , (ProceedCancelBaseBinding) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]);
    setContainedBinding(this.errorState);
    setContainedBinding(this.noNetworkState);
    setContainedBinding(this.loadingContainer);
    setContainedBinding(this.submitLayout);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    errorState.invalidateAll();
    noNetworkState.invalidateAll();
    loadingContainer.invalidateAll();
    submitLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Short-circuits: the first child with pending work ends the check, so later children are not
    // asked.
    return errorState.hasPendingBindings() || noNetworkState.hasPendingBindings()
        || loadingContainer.hasPendingBindings() || submitLayout.hasPendingBindings();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(errorState);
    executeBindingsOn(noNetworkState);
    executeBindingsOn(loadingContainer);
    executeBindingsOn(submitLayout);
  }
}
