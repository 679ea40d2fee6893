/*
 * Base binding for a class-rating row: five star images, the group around them, a report button
 * and a text view. The constructor stores each view under its layout name and also under an alias
 * for code that reads the row by other names. Each alias refers to the same view object as its
 * layout-named field, so a change made through one name shows through the other.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of class_rating_item.xml that RatingBindingImpl finds, as fields (the generated binding extends it).
 */
public abstract class ClassRatingItemBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  public final android.widget.ImageView fiveRatingIv;
  public final android.widget.ImageView fourRatingIv;
  public final android.widget.ImageView oneRatingIv;
  public final androidx.constraintlayout.widget.Group ratingViewsGroup;
  public final android.widget.TextView reportOptionBtn;
  public final android.widget.TextView textView13;
  public final android.widget.ImageView threeRatingIv;
  /**
   * The star fields are declared in alphabetical rather than numeric order; star1 to star5 below
   * give the numeric order.
   */
  public final android.widget.ImageView twoRatingIv;
  /** The same views under the names the rating row (course.detail.ClassRatingViewHolder) reads. */
  public final androidx.constraintlayout.widget.Group ratingLayout;
  /**
   * star1 through star5 correspond to oneRatingIv through fiveRatingIv, so a rating of n lights
   * star1 to starN.
   */
  public final android.widget.ImageView star1;
  public final android.widget.ImageView star2;
  public final android.widget.ImageView star3;
  public final android.widget.ImageView star4;
  public final android.widget.ImageView star5;
  /**
   * Same TextView as reportOptionBtn.
   */
  public final android.widget.TextView reportIssueTv;

  /**
   * The parameters follow alphabetical order (five, four, one, then three, two), not star order,
   * so a subclass must match this order exactly.
   */
  protected ClassRatingItemBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.ImageView fiveRatingIv,
      android.widget.ImageView fourRatingIv,
      android.widget.ImageView oneRatingIv,
      androidx.constraintlayout.widget.Group ratingViewsGroup,
      android.widget.TextView reportOptionBtn,
      android.widget.TextView textView13,
      android.widget.ImageView threeRatingIv,
      android.widget.ImageView twoRatingIv) {
    super(bindingComponent, root, localFieldCount);
    this.rootLayout = rootLayout;
    this.fiveRatingIv = fiveRatingIv;
    this.fourRatingIv = fourRatingIv;
    this.oneRatingIv = oneRatingIv;
    this.ratingViewsGroup = ratingViewsGroup;
    this.reportOptionBtn = reportOptionBtn;
    this.textView13 = textView13;
    this.threeRatingIv = threeRatingIv;
    this.twoRatingIv = twoRatingIv;
    // Aliases are assigned after the layout-named fields, from the same parameters, so both sets
    // of names point to identical views.
    this.ratingLayout = ratingViewsGroup;
    this.star1 = oneRatingIv;
    this.star2 = twoRatingIv;
    this.star3 = threeRatingIv;
    this.star4 = fourRatingIv;
    this.star5 = fiveRatingIv;
    this.reportIssueTv = reportOptionBtn;
  }

}
