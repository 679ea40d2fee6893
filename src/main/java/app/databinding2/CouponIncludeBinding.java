package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout include_test_pass_i_have_a_coupon_item.xml as its including bindings hold it (the generated
 * binding IncludeTestPassIHaveACouponItemBindingImpl extends it).
 */
public abstract class CouponIncludeBinding extends ViewDataBinding {

  protected CouponIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
