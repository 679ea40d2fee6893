/*
 * Exposes the views of a course card as final fields, filled once from the constructor's
 * arguments: a MaterialCardView with a ConstraintLayout root, two icons, a title and two texts. It
 * declares no binding variables and no methods besides the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CourseCardBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final MaterialCardView cardView;

  protected CourseCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView iconOne, TextView titleText, ImageView iconTwo,
      TextView textOne, TextView textTwo, MaterialCardView cardView) {
    // Registers the root and the local field count with the base binding before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.titleText = titleText;
    this.iconTwo = iconTwo;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.cardView = cardView;
  }
}
