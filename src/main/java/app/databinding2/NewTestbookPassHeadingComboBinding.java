package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of new_testbook_pass_heading_combo.xml that its callers use, as fields (the generated binding NewPassHeadingComboBindingImpl extends it).
 */
public abstract class NewTestbookPassHeadingComboBinding extends ViewDataBinding {


  protected NewTestbookPassHeadingComboBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
