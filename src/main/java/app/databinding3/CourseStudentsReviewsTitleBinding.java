/*
 * Holds the views of a reviews title row as final fields set once by the subclass constructor:
 * TextViews for the title, the rating and the average rating, and three ImageViews for user
 * pictures.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_course_student_reviews_title.xml: the views its callers use, as fields (the generated binding ItemCourseStudentReviewsTitleBinding extends it).
 */
public abstract class CourseStudentsReviewsTitleBinding extends ViewDataBinding {
  public final android.widget.TextView averageRatingText;
  public final android.widget.ImageView firstUserImage;
  public final android.widget.TextView ratingText;
  public final android.widget.TextView reviewsTitle;
  public final android.widget.ImageView secondUserImage;
  public final android.widget.ImageView thirdUserImage;

  /**
   * Views must be passed in this alphabetical order of field names; TextViews and ImageViews are
   * interleaved, so swapping two of the same type compiles yet puts a view in the wrong field.
   */
  protected CourseStudentsReviewsTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView averageRatingText, android.widget.ImageView firstUserImage, android.widget.TextView ratingText, android.widget.TextView reviewsTitle, android.widget.ImageView secondUserImage, android.widget.ImageView thirdUserImage) {
    super(bindingComponent, root, localFieldCount);
    this.averageRatingText = averageRatingText;
    this.firstUserImage = firstUserImage;
    this.ratingText = ratingText;
    this.reviewsTitle = reviewsTitle;
    this.secondUserImage = secondUserImage;
    this.thirdUserImage = thirdUserImage;
  }
}
