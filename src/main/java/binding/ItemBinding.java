package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the included layout include_card_top_shadow.xml as its including bindings hold it (the generated
 * binding IncludeCardTopShadowBinding extends it).
 */
public abstract class ItemBinding extends ViewDataBinding {

  protected ItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

}
