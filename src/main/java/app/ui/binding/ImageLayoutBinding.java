/*
 * Abstract binding base that exposes one ImageView from a layout; a subclass passes the root,
 * local field count and that view, and the field is fixed at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  protected ImageLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
