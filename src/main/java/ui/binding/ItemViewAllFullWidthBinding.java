package ui.binding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_view_all_full_width: the full-width view-all button row.
 */
public abstract class ItemViewAllFullWidthBinding extends ViewDataBinding {
  public final TextView viewMoreBtn;

  protected ItemViewAllFullWidthBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView viewMoreBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewMoreBtn = viewMoreBtn;
  }
}
