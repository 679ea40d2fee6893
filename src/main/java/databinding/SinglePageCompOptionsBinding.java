package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_asm_single_comp_options_linear_layout.xml: the views its callers use, as fields (the generated binding ItemAsmSingleCompOptionsLinearLayoutBinding extends it).
 */
public abstract class SinglePageCompOptionsBinding extends ViewDataBinding {
  public final android.widget.LinearLayout optionsLayout;

  protected SinglePageCompOptionsBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout optionsLayout) {
    super(bindingComponent, root, localFieldCount);
    this.optionsLayout = optionsLayout;
  }
}
