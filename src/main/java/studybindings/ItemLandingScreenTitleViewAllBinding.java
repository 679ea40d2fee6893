package studybindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_landing_screen_title_view_all.xml: the views its callers use, as fields (the generated binding ItemLandingScreenTitleViewAllBindingImpl extends it).
 */
public abstract class ItemLandingScreenTitleViewAllBinding extends ViewDataBinding {
  public final android.widget.TextView title;
  public final android.view.View viewMore;
  /** The library search's name for viewMore. */
  public final android.view.View viewAll;

  protected ItemLandingScreenTitleViewAllBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView title, android.view.View viewMore) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.viewMore = viewMore;
    this.viewAll = viewMore;
  }
}
