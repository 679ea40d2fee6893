package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_test_analysis_divider_item.xml: the views its callers use, as fields (the generated binding ItemTestAnalysisDividerItemBinding extends it).
 */
public abstract class DividerItemBinding extends ViewDataBinding {

  public final app.databinding3.TbSelectClassDividerBinding dividerContainer;

  protected DividerItemBinding(Object bindingComponent, View root, int localFieldCount, app.databinding3.TbSelectClassDividerBinding dividerContainer) {
    super(bindingComponent, root, localFieldCount);
    this.dividerContainer = dividerContainer;
  }
}
