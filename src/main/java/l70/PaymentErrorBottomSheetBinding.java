/*
 * Holds the six views of an error sheet as public final fields: a heading image, heading and
 * subheading texts, an action button, a retry button and a secondary action text. The constructor
 * passes the component, root and observed-field count to ViewDataBinding and stores the views by
 * position. A subclass must therefore pass them in exactly this parameter order.
 */
package l70;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of payment_error_bottom_sheet.xml: the views its callers use, as fields (the generated binding PaymentErrorBottomSheetBindingImpl extends it).
 */
public abstract class PaymentErrorBottomSheetBinding extends ViewDataBinding {
  public final android.widget.ImageView ImgErrorHeading;
  public final android.widget.Button paymentErrorActionBtn;
  public final android.widget.Button paymentRetryBtn;
  public final android.widget.TextView secondaryActionTv;
  public final android.widget.TextView txtErrorHeading;
  public final android.widget.TextView txtErrorSubHeading;

  protected PaymentErrorBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ImgErrorHeading, android.widget.Button paymentErrorActionBtn, android.widget.Button paymentRetryBtn, android.widget.TextView secondaryActionTv, android.widget.TextView txtErrorHeading, android.widget.TextView txtErrorSubHeading) {
    super(bindingComponent, root, localFieldCount);
    this.ImgErrorHeading = ImgErrorHeading;
    this.paymentErrorActionBtn = paymentErrorActionBtn;
    this.paymentRetryBtn = paymentRetryBtn;
    this.secondaryActionTv = secondaryActionTv;
    this.txtErrorHeading = txtErrorHeading;
    this.txtErrorSubHeading = txtErrorSubHeading;
  }
}
