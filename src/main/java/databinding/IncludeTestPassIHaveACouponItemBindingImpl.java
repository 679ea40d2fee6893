/*
 * Binds an inflated coupon row to CouponIncludeBinding and forwards taps on its root to the coupon
 * handler. setCouponHandler and setCoupon store their values in the superclass fields, set flag
 * bits 0x1 and 0x2 and request a rebind. The click listener reads both fields at the moment of a
 * tap, so values set after construction take effect even though executeBindings does no work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem;
import coupon.CouponActionHandler;

/**
 * The generated binding of layout/include_test_pass_i_have_a_coupon_item.xml: finds the views of the inflated layout and fills
 * the fields of CouponIncludeBinding; a tap on the row goes to the coupon handler.
 */
public class IncludeTestPassIHaveACouponItemBindingImpl extends app.databinding2.CouponIncludeBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public IncludeTestPassIHaveACouponItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private IncludeTestPassIHaveACouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    setRootTag(root);
    // A tap before both the handler and the coupon are set does nothing: for example, with a
    // handler but a null coupon, the call is skipped.
    root.setOnClickListener(view -> {
      // Copied into a local so the null check and the call use the same handler even if
      // setCouponHandler runs in between.
      CouponActionHandler handler = this.couponHandler;
      if (handler != null && this.coupon != null) {
        handler.onCouponClicked(view, this.coupon);
      }
    });
    invalidateAll();
  }

  @Override
  public void setCouponHandler(CouponActionHandler couponHandler) {
    this.couponHandler = couponHandler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    requestRebind();
  }

  @Override
  public void setCoupon(TestPassCouponItem coupon) {
    this.coupon = coupon;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any 0x1 or 0x2 bits set by the setters with 0x1 alone.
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

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
