package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_doubt_category.xml: the views its callers use, as fields (the generated binding ItemDoubtCategoryBindingImpl extends it).
 */
public abstract class ItemDoubtCategoryBinding extends ViewDataBinding {
  public final android.widget.TextView categoryName;
  public final android.widget.FrameLayout container;
  public final android.view.View indicator;

  protected ItemDoubtCategoryBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView categoryName, android.widget.FrameLayout container, android.view.View indicator) {
    super(bindingComponent, root, localFieldCount);
    this.categoryName = categoryName;
    this.container = container;
    this.indicator = indicator;
  }
}
