/*
 * Base binding for the coupon-code dialog: the submit button, the text input layout, its edit text
 * and a label. The subclass passes the mapped views into the constructor, and each is stored once
 * as a final field.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of dialog_coupon_code.xml that CouponRedeemBindingImpl finds, as fields (the generated binding extends it).
 */
public abstract class CouponRedeemBindingBase extends ViewDataBinding {
  public final com.google.android.material.button.MaterialButton couponCodeButton;
  /**
   * The TextInputLayout that wraps redeemCouponCodeEt; errors and hints are set on this wrapper,
   * not on the edit text.
   */
  public final com.google.android.material.textfield.TextInputLayout inputRedeemCoupon;
  /**
   * The field the user types the code into; callers read the entered coupon from its text.
   */
  public final androidx.appcompat.widget.AppCompatEditText redeemCouponCodeEt;
  public final android.widget.TextView textView30;

  /**
   * Parameter order fixes which mapped view lands in which field, so the subclass must pass them
   * in this sequence.
   */
  protected CouponRedeemBindingBase(Object bindingComponent, View root, int localFieldCount,
      com.google.android.material.button.MaterialButton couponCodeButton,
      com.google.android.material.textfield.TextInputLayout inputRedeemCoupon,
      androidx.appcompat.widget.AppCompatEditText redeemCouponCodeEt,
      android.widget.TextView textView30) {
    super(bindingComponent, root, localFieldCount);
    this.couponCodeButton = couponCodeButton;
    this.inputRedeemCoupon = inputRedeemCoupon;
    this.redeemCouponCodeEt = redeemCouponCodeEt;
    this.textView30 = textView30;
  }

}
