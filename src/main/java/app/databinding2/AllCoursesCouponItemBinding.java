package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of all_courses_coupon_item.xml that its callers use, as fields (the generated binding ColorResolver extends it).
 */
public abstract class AllCoursesCouponItemBinding extends ViewDataBinding {


  protected AllCoursesCouponItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
