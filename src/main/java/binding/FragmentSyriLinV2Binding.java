/*
 * Binds a landing layout through a six-slot array from mapBindings: slot 0 is the root, slots 1
 * and 3 are bindings of the included error and no-network layouts, and slots 2, 4 and 5 are views
 * found by id. The private constructor copies slots 1 to 5 into the public final fields. Apart
 * from that the binding only tracks one dirty bit, set by invalidateAll and cleared by
 * executeBindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_super_landing_v2.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class FragmentSyriLinV2Binding extends ViewDataBinding {
  public final binding.EmptyStateErrorBinding errorState;
  public final android.view.View loadingView;
  public final binding.EmptyStateBinding noNetworkState;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final androidx.compose.ui.platform.ComposeView stickyComposeView;

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    // Includes attach to the root (index 0); entry i of the three arrays belongs together, so tag
    // empty_state_no_network is bound at slot 3 from R.layout.empty_state_no_network.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0,
        new String[] {"empty_state_error", "empty_state_no_network"},
        new int[] {1, 3},
        new int[] {R.layout.empty_state_error, R.layout.empty_state_no_network});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.recycler_view, 4);
    sViewsWithIds.put(R.id.sticky_compose_view, 5);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSyriLinV2Binding(DataBindingComponent bindingComponent, View root) {
    // The count 6 must exceed the highest slot used in sIncludes and sViewsWithIds, which is 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private FragmentSyriLinV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The slot read by each cast must stay in step with sIncludes and sViewsWithIds; a view of
    // another type at a slot fails the cast with ClassCastException.
    this.errorState = (binding.EmptyStateErrorBinding) bindings[1];
    this.loadingView = (android.view.View) bindings[2];
    this.noNetworkState = (binding.EmptyStateBinding) bindings[3];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[4];
    this.stickyComposeView = (androidx.compose.ui.platform.ComposeView) bindings[5];
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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
      mDirtyFlags = 0;
    }
  }
}
