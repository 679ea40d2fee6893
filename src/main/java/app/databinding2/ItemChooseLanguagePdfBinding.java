/*
 * Gives callers the four views of a language choice row (label, selection icon, card and checkbox)
 * as fields. The generated subclass finds these views and passes them into the protected
 * constructor. That constructor hands the binding arguments to ViewDataBinding and stores each
 * view once in a final field, so the field cannot point anywhere else afterwards.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_choose_language_pdf.xml that its callers use, as fields (the generated binding ItemChooseLanguagePdfBindingImpl extends it).
 */
public abstract class ItemChooseLanguagePdfBinding extends ViewDataBinding {
  public final android.widget.TextView languageText;
  public final android.widget.ImageView selectLangIv;
  public final com.google.android.material.card.MaterialCardView card;
  public final android.widget.CheckBox radio;

  protected ItemChooseLanguagePdfBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView languageText,
      android.widget.ImageView selectLangIv,
      com.google.android.material.card.MaterialCardView card,
      android.widget.CheckBox radio) {
    super(bindingComponent, root, localFieldCount);
    this.languageText = languageText;
    this.selectLangIv = selectLangIv;
    this.card = card;
    this.radio = radio;
  }

}
