/*
 * Holds the coupon row's call-to-action button, icon, title and remove text as final fields. A
 * concrete subclass finds these views and passes them to the constructor, which stores them as
 * given.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_pass_item_couponcode.xml: the views its callers use, as fields (the generated binding CoursePassItemCouponcodeBinding extends it).
 */
public abstract class CouponCodeBinding extends ViewDataBinding {
  public final android.widget.Button couponCta;
  public final android.widget.ImageView couponIcon;
  public final android.widget.TextView couponTitle;
  public final android.widget.TextView removeCoupon;

  /**
   * localFieldCount is forwarded to ViewDataBinding, which sizes its observable tracking from it.
   */
  protected CouponCodeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button couponCta, android.widget.ImageView couponIcon, android.widget.TextView couponTitle, android.widget.TextView removeCoupon) {
    super(bindingComponent, root, localFieldCount);
    this.couponCta = couponCta;
    this.couponIcon = couponIcon;
    this.couponTitle = couponTitle;
    this.removeCoupon = removeCoupon;
  }
}
