package databinding3;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of layout-land/item_intractive_live_classes.xml: the single-text row
 * (app.databinding2.SingleTextBinding, whose text view is textView26), as the live classes title
 * holder reads it.
 */
public class ItemIntractiveLiveClassesLandBinding extends app.databinding2.SingleTextBinding {

  public ItemIntractiveLiveClassesLandBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
