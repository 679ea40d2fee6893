/*
 * Holds an icon view, a title view and the binding of an included horizontal-divider layout, all
 * assigned once in the constructor. No variables are bound.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import binding.DividerHorizontalBinding;

public abstract class ImageStatusBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  /**
   * A nested binding, not a View; its own fields give access to the divider layout's views.
   */
  public final DividerHorizontalBinding itemInclude;

  protected ImageStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, DividerHorizontalBinding itemInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.itemInclude = itemInclude;
  }
}
