/*
 * Holds one public final TextView for a layout, stored by the constructor after the binding
 * component, root and field count go to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTextBinding
  extends ViewDataBinding
{
  public final TextView titleText;
  
  protected TitleTextBinding(final Object object, final View view, final int n, final TextView titleText) {
    super(object, view, n);
    this.titleText = titleText;
  }
}
