/*
 * Binds a layout that exposes no views by id: sViewsWithIds stays empty and the one-slot array
 * only has room for the root, so the super call takes no views. setViewModel is the one setter; it
 * stores the object, ORs bit 0x1 into the dirty flags and requests a rebind. executeBindings later
 * clears the flags without writing to any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/item_dashboard_popular_course.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.ItemDashboardPopularCourseBinding.
 */
public class ItemDashboardPopularCourseBindingImpl extends app.databinding2.ItemDashboardPopularCourseBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }

  /**
   * Starts with all bits set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to 0x1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemDashboardPopularCourseBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
  }

  private ItemDashboardPopularCourseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(Object viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // OR keeps any bits already set; with only bit 0x1 in use, the flags go from 0 to 1 and
      // hasPendingBindings turns true.
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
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
