/*
 * Exposes the views of a MaterialCardView layout as final fields that code writes to directly: two
 * icons, a title, a subtitle and a ConstraintLayout for content. The constructor passes the root
 * and the local field count to the base class and then stores each view. There are no binding
 * variables or setters.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  protected MaterialCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardView, ImageView iconOne, TextView titleText, ImageView iconTwo,
      ConstraintLayout contentLayout, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.iconOne = iconOne;
    this.titleText = titleText;
    this.iconTwo = iconTwo;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
  }
}
