/*
 * Connects the series details tab's fragment views to the fields of UpcomingClassesBinding. Six
 * ids map to slots 1 to 6. The constructor wraps slot 2 in a LayoutNoClassesBinding and casts the
 * other slots to ProgressBar, FrameLayout, RecyclerView, ShimmerFrameLayout and FrameLayout, in
 * that order. The binding has no variables, so the dirty flag only records whether the one
 * requested rebind has run, and running it only clears the flag.
 */
package q50;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_series_details_tab.xml: finds the views of the inflated layout and fills the fields of UpcomingClassesBinding.
 */
public class FragmentSeriesDetailsTabBinding extends bindings.UpcomingClassesBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // For example, tv_enroll maps to slot 6, which is cast to FrameLayout, so that id must be a
    // FrameLayout in the layout or construction throws.
    sViewsWithIds.put(R.id.enroll_progress, 1);
    sViewsWithIds.put(R.id.layout_no_data, 2);
    sViewsWithIds.put(R.id.linear_enroll, 3);
    sViewsWithIds.put(R.id.recycler, 4);
    sViewsWithIds.put(R.id.shimmer_lesson, 5);
    sViewsWithIds.put(R.id.tv_enroll, 6);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSeriesDetailsTabBinding(DataBindingComponent bindingComponent, View root) {
    // No included layouts are declared. Seven slots reach index 6.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentSeriesDetailsTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ProgressBar) bindings[1]
        , new q50.LayoutNoClassesBinding(bindingComponent, (android.view.View) bindings[2])
        , (android.widget.FrameLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[5]
        , (android.widget.FrameLayout) bindings[6]);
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
      // Returns the comparison directly, still under the lock that guards mDirtyFlags.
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
