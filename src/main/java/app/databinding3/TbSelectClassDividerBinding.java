package app.databinding3;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_tbselect_class_divider: the divider row between class groups.
 */
public abstract class TbSelectClassDividerBinding extends ViewDataBinding {
  public final View divider;

  protected TbSelectClassDividerBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }
}
