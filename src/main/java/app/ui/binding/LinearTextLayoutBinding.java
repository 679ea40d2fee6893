/*
 * Abstract binding base holding a LinearLayout container and a TextView, both set once by the
 * subclass constructor. The root, binding component and local field count pass straight to
 * ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearTextLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView textView;

  protected LinearTextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textView = textView;
  }
}
