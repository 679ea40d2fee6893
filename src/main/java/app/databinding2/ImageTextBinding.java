/*
 * Exposes a ConstraintLayout container with one label and one icon as final fields, so code can
 * set the text and the image directly. The constructor stores the three views after registering
 * the root with the base class. The class declares no binding variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconImage;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView labelText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.labelText = labelText;
    this.iconImage = iconImage;
  }
}
