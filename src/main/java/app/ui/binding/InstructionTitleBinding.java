package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_instructions_test_title_info.xml that its callers use, as fields (the generated binding ItemInstructionsTestTitleInfoBinding extends it).
 */
public abstract class InstructionTitleBinding extends ViewDataBinding {


  protected InstructionTitleBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
