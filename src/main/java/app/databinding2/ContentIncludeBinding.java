package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout include_pass_buy_layout.xml as its including bindings hold it (the generated
 * binding IncludePassBuyLayoutBindingImpl extends it).
 */
public abstract class ContentIncludeBinding extends ViewDataBinding {

  protected ContentIncludeBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
