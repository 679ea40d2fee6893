/*
 * Exposes the questions-left dialog's close and continue buttons, entity icon, entity title and
 * selmeViaText as final fields, each set once by a subclass through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of dialog_entity_questions_left.xml: the views its callers use, as fields (the generated binding DialogEntityQuestionsLeftBindingImpl extends it).
 */
public abstract class SelmeViaBinding extends ViewDataBinding {
  public final android.widget.Button closeButton;
  public final android.widget.Button continueButton;
  public final android.widget.ImageView entityIcon;
  public final android.widget.TextView entityTitle;
  public final android.widget.TextView selmeViaText;

  /**
   * Parameters are stored in order. The two Buttons share a type, as do the two trailing
   * TextViews, so a swapped argument would still compile.
   */
  protected SelmeViaBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button closeButton, android.widget.Button continueButton, android.widget.ImageView entityIcon, android.widget.TextView entityTitle, android.widget.TextView selmeViaText) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.continueButton = continueButton;
    this.entityIcon = entityIcon;
    this.entityTitle = entityTitle;
    this.selmeViaText = selmeViaText;
  }
}
