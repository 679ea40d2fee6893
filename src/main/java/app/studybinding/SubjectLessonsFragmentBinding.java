/*
 * Finds three views by id in an inflated layout and stores them in its own final fields, then
 * tracks whether a binding pass is pending. The public constructor fills a four-slot array. The
 * private constructor copies slots 1–3 into the fields, tags the root and calls invalidateAll.
 * mDirtyFlags is guarded by this object's lock and reads 1 until executeBindings clears it to 0.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of subject_lessons_fragment.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class SubjectLessonsFragmentBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the private constructor from the mapped array.
   */
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmer;
  public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each value is the array slot for that view: recycler_view goes to 1, shimmer to 2 and
    // swipe_refresh_layout to 3.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.shimmer, 2);
    sViewsWithIds.put(R.id.swipe_refresh_layout, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SubjectLessonsFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Size 4 covers slot 0 and the three mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private SubjectLessonsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // The casts must match each view's real class, or construction throws ClassCastException.
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[1];
    this.shimmer = (com.facebook.shimmer.ShimmerFrameLayout) bindings[2];
    this.swipeRefreshLayout = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3];
    // Drops the layout tag and records this binding on the root.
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
