package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of all_courses_coupon_item.xml that its callers use, as fields (the generated binding AllCoursesCouponItemBindingImpl extends it).
 */
public abstract class AllCoursesCouponItemBinding extends ViewDataBinding {
  public final android.widget.TextView couponTitleTv;
  public final android.widget.TextView couponCtaTv;

  protected AllCoursesCouponItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView couponTitleTv,
      android.widget.TextView couponCtaTv) {
    super(bindingComponent, root, localFieldCount);
    this.couponTitleTv = couponTitleTv;
    this.couponCtaTv = couponCtaTv;
  }
}
