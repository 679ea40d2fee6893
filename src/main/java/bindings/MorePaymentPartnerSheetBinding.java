/*
 * Holds the payment-partner sheet's close button, no-result text, partner list and search field as
 * public final fields. They are assigned once in the protected constructor from views the subclass
 * supplies, while the binding component, root and local field count pass straight to
 * ViewDataBinding.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of more_payment_partner_sheet.xml: the views its callers use, as fields (the
 * generated binding MorePaymentPartnerSheetBindingImpl extends it).
 */
public abstract class MorePaymentPartnerSheetBinding extends ViewDataBinding {
  public final android.widget.ImageView closeButton;
  public final android.widget.TextView noResultView;
  public final androidx.recyclerview.widget.RecyclerView paymentPartnersRecyclerView;
  public final android.widget.EditText searchEditText;

  /**
   * The four views arrive in field order and are stored as passed.
   */
  protected MorePaymentPartnerSheetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView closeButton, android.widget.TextView noResultView, androidx.recyclerview.widget.RecyclerView paymentPartnersRecyclerView, android.widget.EditText searchEditText) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.noResultView = noResultView;
    this.paymentPartnersRecyclerView = paymentPartnersRecyclerView;
    this.searchEditText = searchEditText;
  }
}
