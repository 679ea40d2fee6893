package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_load_state: the footer of a paged list while a page loads or after it failed (tap the text to retry).
 */
public abstract class ItemLoadStateBinding extends ViewDataBinding {
  public final TextView tvText;

  public final ProgressBar progressBar;

  protected ItemLoadStateBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvText, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
    this.progressBar = progressBar;
  }

  public static ItemLoadStateBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, com.dornerio.tbapp.R.layout.item_load_state, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
