package databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_heading: a heading row of the doubt lists.
 */
public abstract class ItemHeadingBinding extends ViewDataBinding {
  public final TextView headingTitle;

  protected ItemHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView headingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headingTitle = headingTitle;
  }
}
