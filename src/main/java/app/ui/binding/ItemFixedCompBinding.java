package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_fixed_comp_layout.xml: the views its callers use, as fields (the generated binding ItemFixedCompLayoutBinding extends it).
 */
public abstract class ItemFixedCompBinding extends ViewDataBinding {
  public final android.widget.ImageView questionIv;

  protected ItemFixedCompBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView questionIv) {
    super(bindingComponent, root, localFieldCount);
    this.questionIv = questionIv;
  }
}
