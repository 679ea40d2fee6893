/*
 * Holds the lesson rating row's five star images as public final fields, assigned once in the
 * constructor. The parameters run in name order (five, four, one, three, two), not in star order.
 * A subclass must pass the views in that same order, or a star field gets another star's image.
 */
package coursebinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_rating_item.xml: the views its callers use, as fields (the generated binding LessonRatingItemBindingImpl extends it).
 */
public abstract class LessonRatingItemBinding extends ViewDataBinding {
  /**
   * Callers pick each star by its field name. The declaration order follows the names, not the
   * star count.
   */
  public final android.widget.ImageView ratingStarFive;
  public final android.widget.ImageView ratingStarFour;
  public final android.widget.ImageView ratingStarOne;
  public final android.widget.ImageView ratingStarThree;
  public final android.widget.ImageView ratingStarTwo;

  protected LessonRatingItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView ratingStarFive, android.widget.ImageView ratingStarFour, android.widget.ImageView ratingStarOne, android.widget.ImageView ratingStarThree, android.widget.ImageView ratingStarTwo) {
    super(bindingComponent, root, localFieldCount);
    this.ratingStarFive = ratingStarFive;
    this.ratingStarFour = ratingStarFour;
    this.ratingStarOne = ratingStarOne;
    this.ratingStarThree = ratingStarThree;
    this.ratingStarTwo = ratingStarTwo;
  }
}
