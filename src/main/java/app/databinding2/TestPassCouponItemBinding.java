package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of test_pass_coupon_item.xml that its callers use, as fields (the generated binding TestPassCouponItemBindingImpl extends it).
 */
public abstract class TestPassCouponItemBinding extends ViewDataBinding {
  public final android.widget.TextView couponTv;
  public final android.widget.TextView applyTv;

  protected TestPassCouponItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView couponTv,
      android.widget.TextView applyTv) {
    super(bindingComponent, root, localFieldCount);
    this.couponTv = couponTv;
    this.applyTv = applyTv;
  }
}
