package doubtbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of doubt_saved_custom_layout.xml: the views its callers use, as fields (the generated binding DoubtSavedCustomBindingImpl extends it).
 */
public abstract class DoubtSavedCustomBinding extends ViewDataBinding {
  public final android.widget.TextView messageText;

  protected DoubtSavedCustomBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.messageText = messageText;
  }
}
