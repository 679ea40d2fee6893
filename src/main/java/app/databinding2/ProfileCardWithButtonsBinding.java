/*
 * Exposes the profile card's title, description, percent text and action button as final fields
 * that a subclass sets once through its constructor; no data is bound here.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of profile_card_with_buttons.xml: the views its callers use, as fields (the generated binding ProfileCardWithButtonsBindingImpl extends it).
 */
public abstract class ProfileCardWithButtonsBinding extends ViewDataBinding {
  public final android.widget.Button actionButton;
  public final android.widget.TextView descriptionText;
  public final android.widget.TextView percentText;
  public final android.widget.TextView titleText;

  /**
   * Fields take the parameters in order, and the component, root and count of observed local
   * fields go to ViewDataBinding.
   */
  protected ProfileCardWithButtonsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button actionButton, android.widget.TextView descriptionText, android.widget.TextView percentText, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.percentText = percentText;
    this.titleText = titleText;
  }
}
