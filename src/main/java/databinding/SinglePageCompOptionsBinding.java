package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_asm_single_comp_options_linear_layout.xml: the views its callers use, as fields (the generated binding ItemAsmSingleCompOptionsLinearLayoutBinding extends it).
 */
public abstract class SinglePageCompOptionsBinding extends ViewDataBinding {

  protected SinglePageCompOptionsBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
