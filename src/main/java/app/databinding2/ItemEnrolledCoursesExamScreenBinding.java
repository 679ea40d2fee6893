/*
 * Gives callers the four views of an enrolled course row as final fields: thumbnail, title,
 * percentage text and progress bar. A subclass supplies them once through the constructor after
 * ViewDataBinding is set up.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_enrolled_courses_exam_screen.xml: the views its callers use, as fields (the generated binding ItemEnrolledCoursesExamScreenBindingImpl extends it).
 */
public abstract class ItemEnrolledCoursesExamScreenBinding extends ViewDataBinding {
  public final ImageView thumbnailIv;
  public final TextView titleTv;
  public final TextView percentageTv;
  public final ProgressBar progressBar;

  /**
   * titleTv and percentageTv share a type, so the subclass must pass them in this order. Otherwise
   * each field reads the other text view and the code still compiles.
   */
  protected ItemEnrolledCoursesExamScreenBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView thumbnailIv, TextView titleTv, TextView percentageTv, ProgressBar progressBar) {
    super(bindingComponent, root, localFieldCount);
    this.thumbnailIv = thumbnailIv;
    this.titleTv = titleTv;
    this.percentageTv = percentageTv;
    this.progressBar = progressBar;
  }
}
