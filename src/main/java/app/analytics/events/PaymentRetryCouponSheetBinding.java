package app.analytics.events;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_super_peltedor_layout.xml: the views its callers use, as fields (the generated binding PaymentRetryCouponSheetBindingImpl extends it).
 */
public abstract class PaymentRetryCouponSheetBinding extends ViewDataBinding {

  protected PaymentRetryCouponSheetBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
