/*
 * Exposes the views of a row layout as final fields so code can set them directly: a title with
 * its description, an icon, a trailing arrow and a divider. It has no binding variables. The
 * constructor passes the root to the base class and stores each view a subclass supplies.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardRowBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView descText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView arrowIcon;

  protected CardRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, ConstraintLayout contentLayout, TextView descText,
      View divider, AppCompatImageView arrowIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.descText = descText;
    this.divider = divider;
    this.arrowIcon = arrowIcon;
  }
}
