package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of description_item.xml: the views its callers use, as fields (the generated binding DescriptionItemBindingImpl extends it).
 */
public abstract class DescriptionItemBinding extends ViewDataBinding {
  public final android.widget.TextView descriptionTv;

  protected DescriptionItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView descriptionTv) {
    super(bindingComponent, root, localFieldCount);
    this.descriptionTv = descriptionTv;
  }
}
