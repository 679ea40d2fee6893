/*
 * Exposes a row's title, subtitle and detail texts and its icon as final fields, so code sets them
 * directly. The constructor registers the root with the base class and then stores the four views.
 * The class declares no binding variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TextImageRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  protected TextImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, TextView subtitleText, TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
  }
}
