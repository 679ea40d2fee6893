package app.databinding2;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.mockTest.TestPassCouponItem;

import coupon.CouponActionHandler;

/**
 * The binding of the included layout include_test_pass_i_have_a_coupon_item.xml as its including bindings hold it (the generated
 * binding IncludeTestPassIHaveACouponItemBindingImpl extends it): the coupon it shows and the handler its taps go to.
 */
public abstract class CouponIncludeBinding extends ViewDataBinding {

  protected CouponActionHandler couponHandler;

  protected TestPassCouponItem coupon;

  protected CouponIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setCouponHandler(@Nullable CouponActionHandler couponHandler);

  public abstract void setCoupon(@Nullable TestPassCouponItem coupon);
}
