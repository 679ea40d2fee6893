/*
 * Fills FragmentVideoCategoryBinding from the inflated layout. Three ids are mapped to slots 1 to
 * 3, and the slots are cast in the superclass's parameter order. The constructor marks the binding
 * dirty. executeBindings then binds no values and only clears the flag that hasPendingBindings
 * reports.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_video_category.xml: finds the views of the inflated layout and fills the fields of FragmentVideoCategoryBinding.
 */
public class FragmentVideoCategoryBindingImpl extends FragmentVideoCategoryBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_view, 1);
    sViewsWithIds.put(R.id.state_layout, 2);
    sViewsWithIds.put(R.id.swipe_refresh, 3);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentVideoCategoryBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Four slots. null means no included layouts, and the three ids fill 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentVideoCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order recycler view, frame, swipe-refresh must match the abstract class's constructor.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]);
    // Clears the root's mapping tag before storing this binding on it.
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0 marks the single pending rebind.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Nonzero from construction until executeBindings runs.
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
