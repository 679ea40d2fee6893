package app.search.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_view_more_search.xml: the views its callers use, as fields (the generated binding ItemViewMoreSearchBinding2 extends it).
 */
public abstract class ItemViewMoreSearchBinding extends ViewDataBinding {
  public final android.view.View viewMore;

  protected ItemViewMoreSearchBinding(Object bindingComponent, View root, int localFieldCount, android.view.View viewMore) {
    super(bindingComponent, root, localFieldCount);
    this.viewMore = viewMore;
  }
}
