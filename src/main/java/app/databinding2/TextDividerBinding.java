/*
 * Wraps a layout of one TextView and one divider View. The constructor stores both after the base
 * class takes the root, and no variables are bound.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextDividerBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  @NonNull
  public final View dividerView;

  protected TextDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.dividerView = dividerView;
  }
}
