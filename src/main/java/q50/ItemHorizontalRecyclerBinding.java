/*
 * Finds the recycler and the shimmer container in the inflated root and hands them to the
 * HorizontalRecyclerBinding constructor, then schedules one rebind. executeBindings has nothing to
 * set and only clears the dirty flag.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_horizontal_recycler.xml: finds the views of the inflated layout and fills the fields of HorizontalRecyclerBinding.
 */
public class ItemHorizontalRecyclerBinding extends app.masterclass.databinding.HorizontalRecyclerBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 1 and 2 must match the order of the casts passed to super below.
    sViewsWithIds.put(R.id.recycler, 1);
    sViewsWithIds.put(R.id.shimmer_layout, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemHorizontalRecyclerBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: the root at 0, the recycler at 1 and the shimmer layout at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemHorizontalRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The instance lock orders this write against the clear in executeBindings and the read in
    // hasPendingBindings.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero from construction or any invalidateAll until executeBindings runs.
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
