/*
 * Binds the purchased-courses screen. The tab strip and the ViewPager2 are found by id and passed
 * to PurchasedCoursesFragmentBinding. The class binds no data, and its dirty flag only records
 * whether a rebind is pending, from invalidateAll until executeBindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/purchased_courses_fragment.xml: finds the views of the inflated layout and fills the fields of PurchasedCoursesFragmentBinding.
 */
public class PurchasedCoursesFragmentBindingImpl extends app.databinding2.PurchasedCoursesFragmentBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.purchased_courses_tl, 1);
    sViewsWithIds.put(R.id.purchased_courses_vp, 2);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PurchasedCoursesFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
    // No include table is passed, so only the two ids above fill slots 1 and 2 of the three-slot
    // array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private PurchasedCoursesFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.google.android.material.tabs.TabLayout) bindings[1]
        , (androidx.viewpager2.widget.ViewPager2) bindings[2]);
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
      // The flag is read under the same lock that invalidateAll and executeBindings use, so the
      // 64-bit read is never torn.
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
