/*
 * Holds the views of a card layout as final fields filled by the constructor: a MaterialCardView,
 * two icons, three texts and a divider. It adds one accessor that returns the first icon under a
 * second name, so both names reach the same ImageView.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialTextBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView textThree;

  protected MaterialTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout rootLayout, ImageView iconOne, MaterialCardView cardView,
      TextView textOne, TextView textTwo, ImageView iconTwo, TextView textThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.rootLayout = rootLayout;
    this.iconOne = iconOne;
    this.cardView = cardView;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.iconTwo = iconTwo;
    this.textThree = textThree;
  }

  /** The course image: iconOne, as CourseContainerBinding fills it from course_iv. */
  public ImageView getCourseIv() {
    // Returns the field itself, not a new view, so image changes made through either name show on
    // the same ImageView.
    return iconOne;
  }
}
