package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of financial_header_layout.xml: the views its callers use, as fields (the generated binding FinancialHeaderLayoutBindingImpl extends it).
 */
public abstract class FinancialHeaderLayoutBinding extends ViewDataBinding {
  public final android.widget.TextView title;

  protected FinancialHeaderLayoutBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
  }
}
