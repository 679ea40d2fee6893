package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_blue_button.xml: the views its callers use, as fields (the generated binding ItemBlueButtonBindingImpl extends it).
 */
public abstract class ItemBlueButtonBinding extends ViewDataBinding {
  public final android.widget.Button button;

  protected ItemBlueButtonBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button button) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }
}
