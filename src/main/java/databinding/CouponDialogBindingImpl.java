/*
 * Builds the coupon dialog binding. One walk of the inflated tree fills an array with the root and
 * eight views found by ID, and the private constructor casts each slot to its widget type for the
 * superclass fields. The layout binds no expressions, so the dirty flags only mark a pending
 * rebind, which executeBindings clears.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/coupon_dialog.xml: finds the views of the inflated layout and fills the fields of CouponDialogBinding.
 */
public class CouponDialogBindingImpl extends CouponDialogBinding {

  /**
   * Gives each of the eight view IDs its slot, 1 to 8, leaving slot 0 for the root.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.apply_btn, 1);
    sViewsWithIds.put(R.id.close_btn, 2);
    sViewsWithIds.put(R.id.coupon_code_et, 3);
    sViewsWithIds.put(R.id.coupons_rv, 4);
    sViewsWithIds.put(R.id.empty_state_iv, 5);
    sViewsWithIds.put(R.id.empty_state_tv, 6);
    sViewsWithIds.put(R.id.error_tv, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public CouponDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 9 entries: the root plus the eight mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private CouponDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the slot table: slot 3, filled from R.id.coupon_code_et, becomes
    // couponCodeEt as a TextView. A view of an incompatible type in any slot throws
    // ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[1]
        , (android.widget.Button) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]);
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
