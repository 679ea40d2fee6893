/*
 * Builds an AllDoubtsBinding from an inflated all-doubts layout. The static tables describe one
 * included layout at slot 1 and six id views at slots 2 to 7. mapBindings walks the root once and
 * returns an eight-slot array, which the private constructor casts into the superclass fields. The
 * binding then takes over the root's tag, and invalidateAll requests a rebind whose
 * executeBindings only clears mDirtyFlags.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/all_doubts_fragment.xml: finds the views of the inflated layout and fills the fields of AllDoubtsBinding.
 */
public class AllDoubtsBindingImpl extends AllDoubtsBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // The include inside the root (slot 0) tagged all_doubts_empty_state is bound as a whole, so
    // mapBindings stores its binding object, not its view, in slot 1.
    sIncludes.setIncludes(0, new String[] {"all_doubts_empty_state"}, new int[] {1}, new int[] {R.layout.all_doubts_empty_state});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.error_state_container, 2);
    sViewsWithIds.put(R.id.filter_chip_group, 3);
    sViewsWithIds.put(R.id.filter_chip_group_container, 4);
    sViewsWithIds.put(R.id.filter_tv, 5);
    sViewsWithIds.put(R.id.galde_dex_rv, 6);
    sViewsWithIds.put(R.id.network_state_container, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public AllDoubtsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The count is 8: root slot 0, include slot 1 and six id slots 2 to 7, the same number that
    // sizes IncludedLayouts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private AllDoubtsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (bindings.AllDoubtsEmptyStateBinding) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (com.google.android.material.chip.ChipGroup) bindings[3]
        , (android.widget.FrameLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (android.widget.FrameLayout) bindings[7]);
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
      // Reading the flag under the lock keeps this consistent with invalidateAll and
      // executeBindings, which write it under the same lock.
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
