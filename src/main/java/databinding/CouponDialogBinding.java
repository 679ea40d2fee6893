/*
 * Defines the coupon dialog's binding type: eight final fields for its buttons, code input, list,
 * empty-state views, error text and progress bar, each set once through the constructor. The
 * static inflate methods inflate the coupon_dialog layout through the data binding library. The
 * library builds the concrete binding for that layout and returns it as this type.
 */
package databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of coupon_dialog.xml: the views its callers use, as fields (the generated binding CouponDialogBindingImpl extends it).
 */
public abstract class CouponDialogBinding extends ViewDataBinding {
  public final android.widget.Button applyBtn;
  public final android.widget.Button closeBtn;
  public final android.widget.TextView couponCodeEt;
  public final androidx.recyclerview.widget.RecyclerView couponsRv;
  public final android.widget.ImageView emptyStateIv;
  public final android.widget.TextView emptyStateTv;
  public final android.widget.TextView errorTv;
  public final android.widget.ProgressBar progressBar;

  protected CouponDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button applyBtn, android.widget.Button closeBtn, android.widget.TextView couponCodeEt, androidx.recyclerview.widget.RecyclerView couponsRv, android.widget.ImageView emptyStateIv, android.widget.TextView emptyStateTv, android.widget.TextView errorTv, android.widget.ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.applyBtn = applyBtn;
    this.closeBtn = closeBtn;
    this.couponCodeEt = couponCodeEt;
    this.couponsRv = couponsRv;
    this.emptyStateIv = emptyStateIv;
    this.emptyStateTv = emptyStateTv;
    this.errorTv = errorTv;
    this.progressBar = progressBar;
  }

  public static CouponDialogBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached to anything and gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  public static CouponDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent set on DataBindingUtil. The class of the returned
    // binding comes from the generated layout mapper for R.layout.coupon_dialog.
    return ViewDataBinding.<CouponDialogBinding>inflateInternal(inflater, R.layout.coupon_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
