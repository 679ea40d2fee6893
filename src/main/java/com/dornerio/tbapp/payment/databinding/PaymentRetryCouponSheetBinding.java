/*
 * Stores the views of the retry-with-coupon sheet as fields for its generated subclass, which
 * passes them to the constructor. The coupon card arrives as its own
 * PaymentRetryCouponCardBinding, so its discount, title and price text views are reached through
 * couponLayout rather than through this class.
 */
package com.dornerio.tbapp.payment.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of payment_retry_with_coupon_bottomsheet.xml: the views its callers use, as fields (the generated binding PaymentRetryWithCouponBottomsheetBinding extends it).
 */
public abstract class PaymentRetryCouponSheetBinding extends ViewDataBinding {
  public final android.widget.ImageView adLogoIv;
  public final PaymentRetryCouponCardBinding couponLayout;
  public final android.widget.ImageView crossIv;
  public final android.widget.TextView descriptionTv;
  public final android.widget.Button joinCoachingBtn;
  public final android.widget.FrameLayout rootLayout;
  public final android.widget.TextView titleTv;

  /**
   * The constructor only assigns fields and looks up no views itself. Each field therefore holds
   * exactly what the subclass passed in.
   */
  protected PaymentRetryCouponSheetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView adLogoIv, PaymentRetryCouponCardBinding couponLayout, android.widget.ImageView crossIv, android.widget.TextView descriptionTv, android.widget.Button joinCoachingBtn, android.widget.FrameLayout rootLayout, android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.adLogoIv = adLogoIv;
    this.couponLayout = couponLayout;
    this.crossIv = crossIv;
    this.descriptionTv = descriptionTv;
    this.joinCoachingBtn = joinCoachingBtn;
    this.rootLayout = rootLayout;
    this.titleTv = titleTv;
  }
}
