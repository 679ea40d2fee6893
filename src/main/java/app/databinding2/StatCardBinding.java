/*
 * Holds the views of a CardView as final fields: a thumbnail, a title, a subtitle and a count
 * text. Each is stored once by the constructor after the root goes to the base class. There are no
 * binding variables, so code writes to the views directly.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class StatCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnailImage;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView countText;

  protected StatCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, ImageView thumbnailImage, CardView cardView,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.thumbnailImage = thumbnailImage;
    this.cardView = cardView;
    this.countText = countText;
  }
}
