package app.studybinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_simple_card_with_icon.xml that its callers use, as fields (the generated binding ItemSimpleCardWithIconBinding2 extends it).
 */
public abstract class ItemSimpleCardWithIconBinding extends ViewDataBinding {
  public final android.widget.TextView titleText;
  public final android.widget.TextView subTitleText;
  public final android.view.View cardLayout;

  protected ItemSimpleCardWithIconBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView titleText,
      android.widget.TextView subTitleText,
      android.view.View cardLayout) {
    super(bindingComponent, root, localFieldCount);
    this.titleText = titleText;
    this.subTitleText = subTitleText;
    this.cardLayout = cardLayout;
  }

}
