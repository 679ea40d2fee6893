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
  public final android.widget.ImageView twoRatingIv;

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
  }

}
