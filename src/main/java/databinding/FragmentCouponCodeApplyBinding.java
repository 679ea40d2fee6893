/*
 * Exposes the coupon button and code text field as final fields and provides two static inflate
 * entry points, where the shorter one delegates to the longer one.
 */
package databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of fragment_coupon_code_apply.xml: the views its callers use, as fields (the generated binding FragmentCouponCodeApplyBindingImpl extends it).
 */
public abstract class FragmentCouponCodeApplyBinding extends ViewDataBinding {
  public final android.widget.Button couponCodeButton;
  public final android.widget.TextView couponCodeEditText;

  protected FragmentCouponCodeApplyBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button couponCodeButton, android.widget.TextView couponCodeEditText) {
    super(bindingComponent, root, localFieldCount);
    this.couponCodeButton = couponCodeButton;
    this.couponCodeEditText = couponCodeEditText;
  }

  /**
   * Passes no parent and attachToRoot false, so the returned root is detached and its layout
   * params are not resolved against any parent.
   */
  public static FragmentCouponCodeApplyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCouponCodeApplyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Inflation goes through inflateInternal with DataBindingUtil's default component, which is
    // used for this layout's binding.
    return ViewDataBinding.<FragmentCouponCodeApplyBinding>inflateInternal(inflater, R.layout.fragment_coupon_code_apply, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
