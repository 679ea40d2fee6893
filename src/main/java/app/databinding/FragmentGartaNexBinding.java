/*
 * Maps the announcements layout's views with ids into a five-slot array and passes slots 1 to 4 to
 * LiveChatBinding's constructor. It then makes itself the root's tag and marks itself dirty. Since
 * there are no variables, a pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/fragment_super_announcements.xml: finds the views of the inflated layout and fills the fields of LiveChatBinding.
 */
public class FragmentGartaNexBinding extends LiveChatBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // For example, empty_view goes to slot 1, and the constructor reads it back from bindings[1].
    sViewsWithIds.put(R.id.empty_view, 1);
    sViewsWithIds.put(R.id.loading_view, 2);
    sViewsWithIds.put(R.id.parent_recycler_view, 3);
    sViewsWithIds.put(R.id.shimmer_layout, 4);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentGartaNexBinding(DataBindingComponent bindingComponent, View root) {
    // 5 slots hold the root at 0 and four views with ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentGartaNexBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The first two views are cast only to View, so their layout elements may be any view type.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[4]);
    root.setTag(null);
    setRootTag(root);
    // The binding stays pending until the scheduled pass runs executeBindings.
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
