package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_subheading_layout.xml that its callers use, as fields (the generated binding ItemSubheadingLayoutBindingImpl extends it).
 */
public abstract class SubheadingItemBinding extends ViewDataBinding {
  public final android.widget.TextView subheadingTv;

  protected SubheadingItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView subheadingTv) {
    super(bindingComponent, root, localFieldCount);
    this.subheadingTv = subheadingTv;
  }
}
