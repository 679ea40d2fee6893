package app.pelvazo.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of ca_news_language_bottom_sheet.xml: the views its callers use, as fields (the generated binding CaNewsLanguageBottomSheetBindingImpl extends it).
 */
public abstract class CaNewsLanguageBottomSheetBinding extends ViewDataBinding {
  public final android.widget.Button applyButton;
  public final android.widget.Button closeButton;
  public final android.widget.RadioGroup languageGroup;

  protected CaNewsLanguageBottomSheetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button applyButton, android.widget.Button closeButton, android.widget.RadioGroup languageGroup) {
    super(bindingComponent, root, localFieldCount);
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.languageGroup = languageGroup;
  }
}
