/*
 * Finds the vault page's shimmer, scroll view and two lists and hands them to
 * ShimmerListBaseBinding. mapBindings fills five slots: the root at 0 and the four ids at 1 to 4.
 * The private constructor passes them in the base's order, which differs from the slot order.
 * Nothing is bound, so the dirty flag only records whether the first pass has run.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The generated binding of layout/fragment_new_vault.xml (the vault page, read as ShimmerListBaseBinding):
 * finds the shimmer, the scroll view and the two lists. The layout includes no shimmer binding.
 */
public class FragmentNewVaultBinding extends ShimmerListBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shimmer_layout, 1);
    sViewsWithIds.put(R.id.scroll_view, 2);
    sViewsWithIds.put(R.id.first_list_rv, 3);
    // Both lists are cast to RecyclerView, so both ids must sit on RecyclerViews in the layout.
    sViewsWithIds.put(R.id.second_list_rv, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentNewVaultBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentNewVaultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base gets null first, then the scroll view from slot 2 and the shimmer layout from slot
    // 1, then the lists from slots 3 and 4. Pairing a slot with the wrong cast here throws
    // ClassCastException at construction.
    super(bindingComponent, root, 0, null, (NestedScrollView) bindings[2], (ShimmerFrameLayout) bindings[1],
        (RecyclerView) bindings[3], (RecyclerView) bindings[4]);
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
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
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
