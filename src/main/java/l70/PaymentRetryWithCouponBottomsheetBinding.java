/*
 * Fills the fields of a coupon-retry sheet binding through its superclass constructor instead of
 * declaring its own. mapBindings gives an 8-slot array; the constructor passes two image views, a
 * text, a button and a title from the ID slots, a new card binding built over slot 2, and the root
 * from slot 0 as a frame layout. It then tags the root and requests the first rebind.
 */
package l70;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The generated binding of layout/payment_retry_with_coupon_bottomsheet.xml: finds the views of the inflated layout and fills the fields of PaymentRetryCouponSheetBinding.
 */
public class PaymentRetryWithCouponBottomsheetBinding extends com.dornerio.tbapp.payment.databinding.PaymentRetryCouponSheetBinding {

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The slot numbers here decide which array entry each constructor argument reads, so both
    // lists must change together.
    sViewsWithIds.put(R.id.ad_logo_iv, 1);
    sViewsWithIds.put(R.id.coupon_layout, 2);
    sViewsWithIds.put(R.id.cross_iv, 3);
    sViewsWithIds.put(R.id.description_tv, 4);
    sViewsWithIds.put(R.id.join_coaching_btn, 5);
    sViewsWithIds.put(R.id.title_tv, 7);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PaymentRetryWithCouponBottomsheetBinding(DataBindingComponent bindingComponent, View root) {
    // No include table is passed, because the card at slot 2 is bound by wrapping its view rather
    // than through includes.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private PaymentRetryWithCouponBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , new com.dornerio.tbapp.payment.databinding.PaymentRetryCouponCardBinding(bindingComponent, (View) bindings[2])
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[5]
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[7]);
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
