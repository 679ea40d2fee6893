/*
 * Holds a label TextView, a divider and an AppCompatTextView for a value, each stored once by the
 * constructor. With no binding variables, code writes the label and the value straight to the
 * views.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextLabelBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView valueText;

  protected TextLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, View divider, AppCompatTextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.divider = divider;
    this.valueText = valueText;
  }
}
