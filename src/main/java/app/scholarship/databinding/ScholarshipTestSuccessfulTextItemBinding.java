package app.scholarship.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of scholarship_test_successful_text_item.xml: the views its callers use, as fields (the generated binding ScholarshipTestSuccessfulTextItemBindingImpl extends it).
 */
public abstract class ScholarshipTestSuccessfulTextItemBinding extends ViewDataBinding {
  public final android.widget.TextView subtitleText;

  protected ScholarshipTestSuccessfulTextItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView subtitleText) {
    super(bindingComponent, root, localFieldCount);
    this.subtitleText = subtitleText;
  }
}
