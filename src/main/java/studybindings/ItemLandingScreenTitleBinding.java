package studybindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_landing_screen_title.xml: the views its callers use, as fields (the generated binding ItemLandingScreenTitleBindingImpl extends it).
 */
public abstract class ItemLandingScreenTitleBinding extends ViewDataBinding {
  public final android.widget.TextView title;

  protected ItemLandingScreenTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
  }
}
