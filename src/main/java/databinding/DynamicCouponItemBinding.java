/*
 * Holds the five views of a coupon row (a button, three text views and an image) as final public
 * fields, so callers reach them without looking them up. A subclass finds the views and passes
 * them to the single constructor, which stores each one as given.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of dynamic_coupon_item.xml: the views its callers use, with their ids (the generated binding extends it).
 */
public abstract class DynamicCouponItemBinding extends ViewDataBinding {
  public final android.widget.Button applyBtn;
  public final android.widget.TextView couponCodeTv;
  public final android.widget.TextView descriptionTv;
  public final android.widget.ImageView logoIv;
  public final android.widget.TextView titleTv;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this parameter order.
   */
  protected DynamicCouponItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button applyBtn, android.widget.TextView couponCodeTv, android.widget.TextView descriptionTv, android.widget.ImageView logoIv, android.widget.TextView titleTv) {
    super(bindingComponent, root, localFieldCount);
    this.applyBtn = applyBtn;
    this.couponCodeTv = couponCodeTv;
    this.descriptionTv = descriptionTv;
    this.logoIv = logoIv;
    this.titleTv = titleTv;
  }

}
