/*
 * Fills app.databinding2.AllCoursesCouponItemBinding with the two text views of the coupon row.
 * mapBindings puts the root in slot 0 and coupon_title_tv and coupon_cta_tv in slots 1 and 2. The
 * private constructor passes those on in that order, which must match the parameter order of the
 * superclass constructor. The root is then tagged and the binding is marked dirty until
 * executeBindings clears the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/all_courses_coupon_item.xml: finds the views of the inflated layout and fills
 * the fields of app.databinding2.AllCoursesCouponItemBinding.
 */
public class AllCoursesCouponItemBindingImpl extends app.databinding2.AllCoursesCouponItemBinding {

  /**
   * null tells mapBindings there are no include tags to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.coupon_title_tv, 1);
    // The array size 3 passed below covers the root plus these two slots.
    sViewsWithIds.put(R.id.coupon_cta_tv, 2);
  }

  /**
   * Starts with every bit set, so the binding is pending. The private constructor's invalidateAll
   * resets it to 0x1, and executeBindings resets it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public AllCoursesCouponItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private AllCoursesCouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]);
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
      // The flag is read under the same lock that invalidateAll and executeBindings use to write
      // it.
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
