package databinding3;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of layout/item_intractive_live_classes.xml: the single-text row
 * (app.databinding2.SingleTextBinding, whose text view is textView26), as the live classes title
 * holder reads it.
 */
public class ItemIntractiveLiveClassesBinding extends app.databinding2.SingleTextBinding {

  public ItemIntractiveLiveClassesBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
