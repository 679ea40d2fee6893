/*
 * Declares the two variables of a coupon layout: a coupon item and the handler for its actions.
 * Both are held in protected fields behind abstract setters that a subclass implements and that
 * accept null.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.mockTest.TestPassCouponItem;

import coupon.CouponActionHandler;

public abstract class CouponBinding extends ViewDataBinding {
  protected CouponActionHandler couponHandler;

  protected TestPassCouponItem coupon;

  protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setCouponHandler(@Nullable CouponActionHandler couponHandler);

  public abstract void setCoupon(@Nullable TestPassCouponItem coupon);
}
