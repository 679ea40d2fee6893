/*
 * Holds the payment dialog's views as final fields and offers two inflate entry points. Both go
 * through ViewDataBinding.inflateInternal with the default component, which inflates
 * deeplink_payment_dialog. The binding the data binding library creates for that layout is
 * returned, cast to this type. passDetailsLayout is a DeeplinkPassDetailsBinding holder, so the
 * included pass card's views are reached through it.
 */
package databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of deeplink_payment_dialog.xml: the views its callers use, as fields (the generated binding DeeplinkPaymentDialogBindingImpl extends it).
 */
public abstract class DeeplinkPaymentDialogBinding extends ViewDataBinding {
  public final android.widget.Button actionButton;
  public final android.widget.Button closeButton;
  public final android.widget.TextView descriptionText;
  public final com.airbnb.lottie.LottieAnimationView failedAnimationView;
  public final android.widget.FrameLayout freePassLayout;
  public final com.airbnb.lottie.LottieAnimationView loadingAnimationView;
  public final android.widget.FrameLayout loadingLayout;
  public final DeeplinkPassDetailsBinding passDetailsLayout;
  public final android.widget.FrameLayout resultLayout;
  public final android.widget.TextView titleText;

  protected DeeplinkPaymentDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button actionButton, android.widget.Button closeButton, android.widget.TextView descriptionText, com.airbnb.lottie.LottieAnimationView failedAnimationView, android.widget.FrameLayout freePassLayout, com.airbnb.lottie.LottieAnimationView loadingAnimationView, android.widget.FrameLayout loadingLayout, DeeplinkPassDetailsBinding passDetailsLayout, android.widget.FrameLayout resultLayout, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.failedAnimationView = failedAnimationView;
    this.freePassLayout = freePassLayout;
    this.loadingAnimationView = loadingAnimationView;
    this.loadingLayout = loadingLayout;
    this.passDetailsLayout = passDetailsLayout;
    this.resultLayout = resultLayout;
    this.titleText = titleText;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, the root's layout_
   * attributes from the XML are not turned into layout params, so the caller must size the view
   * itself.
   */
  public static DeeplinkPaymentDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeeplinkPaymentDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // The inflated view is added to root only when root is non-null and attachToRoot is true;
    // otherwise it is returned detached.
    return ViewDataBinding.<DeeplinkPaymentDialogBinding>inflateInternal(inflater, R.layout.deeplink_payment_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
