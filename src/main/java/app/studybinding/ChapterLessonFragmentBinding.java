/*
 * Unlike the bindings that extend an abstract base, this class declares its four view fields
 * itself and fills them in its private constructor from the views mapBindings found. It binds no
 * expressions, so the dirty flags only mark a pending rebind until executeBindings clears them.
 */
package app.studybinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of chapter_lesson_fragment.xml: the views its callers use, with their ids, found in the inflated layout.
 */
public class ChapterLessonFragmentBinding extends ViewDataBinding {
  public final android.widget.FrameLayout emptyStateContainer;
  /**
   * Typed as a plain View, so callers get no subtype-specific methods without a cast.
   */
  public final android.view.View emptyStateView;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerLayout;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Indexes 1 to 4 must match the bindings reads in the private constructor.
    sViewsWithIds.put(R.id.empty_state_container, 1);
    sViewsWithIds.put(R.id.empty_state_view, 2);
    sViewsWithIds.put(R.id.recycler_view, 3);
    sViewsWithIds.put(R.id.shimmer_layout, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public ChapterLessonFragmentBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root at 0 and the four mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ChapterLessonFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast needs the view under that id to have the declared type, else construction fails
    // with a ClassCastException.
    this.emptyStateContainer = (android.widget.FrameLayout) bindings[1];
    this.emptyStateView = (android.view.View) bindings[2];
    this.recyclerView = (androidx.recyclerview.widget.RecyclerView) bindings[3];
    this.shimmerLayout = (com.facebook.shimmer.ShimmerFrameLayout) bindings[4];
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
