package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_pass_item_buy_button.xml: the views its callers use, as fields (the generated binding CoursePassItemBuyButtonBinding extends it).
 */
public abstract class BuyButtonBinding extends ViewDataBinding {
  public final android.widget.Button buyButton;

  protected BuyButtonBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button buyButton) {
    super(bindingComponent, root, localFieldCount);
    this.buyButton = buyButton;
  }
}
