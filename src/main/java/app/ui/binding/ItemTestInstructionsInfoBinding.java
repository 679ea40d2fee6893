package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_test_instructions_info.xml that its callers use, as fields (the generated binding ItemTestInstructionsInfoBinding2 extends it).
 */
public abstract class ItemTestInstructionsInfoBinding extends ViewDataBinding {

  public final TextView instructionText;

  protected ItemTestInstructionsInfoBinding(Object bindingComponent, View root, int localFieldCount,
      TextView instructionText) {
    super(bindingComponent, root, localFieldCount);
    this.instructionText = instructionText;
  }
}
