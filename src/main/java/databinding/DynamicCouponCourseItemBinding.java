package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of dynamic_coupon_course_item.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class DynamicCouponCourseItemBinding extends ViewDataBinding {
  public final TextView couponCodeTv;
  public final TextView couponDescTv;
  public final TextView applyTv;

  protected DynamicCouponCourseItemBinding(Object bindingComponent, View root, int localFieldCount, TextView couponCodeTv, TextView couponDescTv, TextView applyTv) {
    super(bindingComponent, root, localFieldCount);
    this.couponCodeTv = couponCodeTv;
    this.couponDescTv = couponDescTv;
    this.applyTv = applyTv;
  }

}
