/*
 * Holds the instructionText view of the item_instruction layout for subclasses such as
 * ItemInstructionBindingImpl, and offers a static inflate that builds the binding from a
 * LayoutInflater.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_instruction: one instruction of a test.
 */
public abstract class ItemInstructionBinding extends ViewDataBinding {
  public final TextView instructionText;

  protected ItemInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView instructionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.instructionText = instructionText;
  }

  public static ItemInstructionBinding inflate(android.view.LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default DataBindingComponent.
    return ViewDataBinding.inflateInternal(inflater, com.dornerio.tbapp.R.layout.item_instruction, null, false, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
