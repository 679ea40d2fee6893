/*
 * Exposes the profile card's title, input fields and submit control to callers as final fields
 * that a subclass sets once through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of profile_card_with_edit_text.xml: the views its callers use, as fields (the generated binding ProfileCardWithEditTextBindingImpl extends it).
 */
public abstract class ProfileCardBinding extends ViewDataBinding {
  /**
   * Typed only as View, so it offers only View methods; the submit label is the separate
   * submitTextTv.
   */
  public final android.view.View btnSubmit;
  public final android.widget.EditText editBoxTv;
  public final android.widget.TextView submitTextTv;
  public final android.widget.TextView titleTv;
  /**
   * Both this field and editBoxTv are EditText, so they accept input, while titleTv and
   * submitTextTv are plain TextView.
   */
  public final android.widget.EditText tvInfoText;

  protected ProfileCardBinding(Object bindingComponent, View root, int localFieldCount, android.view.View btnSubmit, android.widget.EditText editBoxTv, android.widget.TextView submitTextTv, android.widget.TextView titleTv, android.widget.EditText tvInfoText) {
    super(bindingComponent, root, localFieldCount);
    this.btnSubmit = btnSubmit;
    this.editBoxTv = editBoxTv;
    this.submitTextTv = submitTextTv;
    this.titleTv = titleTv;
    this.tvInfoText = tvInfoText;
  }
}
