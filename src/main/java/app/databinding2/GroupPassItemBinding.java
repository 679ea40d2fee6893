package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of passes_group_pass_item.xml that its callers use, as fields (the generated binding PassesGroupPassItemBindingImpl extends it).
 */
public abstract class GroupPassItemBinding extends ViewDataBinding {


  protected GroupPassItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
