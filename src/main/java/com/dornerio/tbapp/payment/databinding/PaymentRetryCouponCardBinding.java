/*
 * Binds payment_retry_coupon_card.xml, which has no variables. The constructor uses the layout's
 * view ids to fill a four-slot array and keeps the four text views as fields. The dirty-flag
 * methods only record whether the first binding pass is still pending. Nothing in this class sets
 * text; callers write to the views directly.
 */
package com.dornerio.tbapp.payment.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of payment_retry_coupon_card.xml, the coupon card included in the retry-with-coupon
 * sheet (its couponLayout): the views the sheet fills.
 */
public class PaymentRetryCouponCardBinding extends ViewDataBinding {

  /**
   * Maps each view id to its slot in the array that mapBindings fills: discountTv is slot 0 and
   * costTv is slot 3. The constructor's casts rely on these indexes.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.discount_tv, 0);
    sViewsWithIds.put(R.id.product_title_tv, 1);
    sViewsWithIds.put(R.id.old_cost_tv, 2);
    sViewsWithIds.put(R.id.cost_tv, 3);
  }

  public final android.widget.TextView discountTv;
  public final android.widget.TextView productTitleTv;
  public final android.widget.TextView oldCostTv;
  public final android.widget.TextView costTv;

  private long mDirtyFlags = 0xffffffffffffffffL;

  public PaymentRetryCouponCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private PaymentRetryCouponCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.discountTv = (android.widget.TextView) bindings[0];
    this.productTitleTv = (android.widget.TextView) bindings[1];
    this.oldCostTv = (android.widget.TextView) bindings[2];
    this.costTv = (android.widget.TextView) bindings[3];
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
    // A binding pass does nothing but clear the flags, because there are no variables and
    // onFieldChange always returns false. After the first pass, hasPendingBindings turns false.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
