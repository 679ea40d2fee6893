/*
 * Holds three views of the payment link share sheet as fields: a back button, a continue button
 * and a ComposeView. The generated subclass finds the views and passes them to the constructor,
 * which only stores them.
 */
package com.dornerio.tbapp.payment.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The views of payment_link_share_bottom_sheet.xml that its callers use, as fields (the generated binding PaymentLinkShareBottomSheetBinding extends it).
 */
public abstract class PaymentLinkShareSheetBinding extends ViewDataBinding {
  public final android.widget.ImageView backButton;
  public final android.widget.Button continueButton;
  /**
   * A ComposeView is an ordinary View that hosts Jetpack Compose content inside this view-based
   * layout.
   */
  public final androidx.compose.ui.platform.ComposeView composeView;

  protected PaymentLinkShareSheetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView backButton, android.widget.Button continueButton, androidx.compose.ui.platform.ComposeView composeView) {
    super(bindingComponent, root, localFieldCount);
    this.backButton = backButton;
    this.continueButton = continueButton;
    this.composeView = composeView;
  }
}
