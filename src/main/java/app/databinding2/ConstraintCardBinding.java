/*
 * Exposes the views of a Material card layout as final fields, each set once by the constructor: a
 * title with its icon, and a badge made of an icon and a text. It binds no variables.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Constraints;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ConstraintCardBinding extends ViewDataBinding {
  /**
   * A Constraints container from ConstraintLayout, held like the other views so code can reach it
   * without a lookup.
   */
  @NonNull
  public final Constraints constraints;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeText;

  protected ConstraintCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Constraints constraints, ImageView iconImage, TextView titleText, MaterialCardView cardView,
      ImageView badgeIcon, TextView badgeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraints = constraints;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.cardView = cardView;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
  }
}
