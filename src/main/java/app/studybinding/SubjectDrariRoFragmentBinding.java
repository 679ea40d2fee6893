/*
 * Finds three views by id in an inflated layout and hands them, cast, to the parent's fields, then
 * tracks whether a binding pass is pending. The public constructor fills a four-slot array, and
 * the private one passes slots 1–3 up, tags the root and calls invalidateAll. mDirtyFlags is
 * shared under this object's lock and goes 1 → 0 when executeBindings runs.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/subject_study_notes_fragment.xml: finds the views of the inflated layout and fills
 * the fields of SubjectDrariRoBinding.
 */
public class SubjectDrariRoFragmentBinding extends SubjectDrariRoBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The values 1, 2 and 3 are the array slots each view lands in, and the private constructor
    // reads them back in that order.
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.shimmer_container, 2);
    sViewsWithIds.put(R.id.states_container, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public SubjectDrariRoFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Size 4 holds slot 0 plus the three mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SubjectDrariRoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the view's real class, or construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[3]);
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

  /**
   * Nothing is bound, so only the flags are cleared.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
