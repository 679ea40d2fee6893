/*
 * Gives callers the eight views of a full-width target row as final fields: a count text, a dot,
 * the exam text, an edit icon, the frame layout, the student image strip, a target image and the
 * user target view. A subclass supplies them once through the protected constructor after
 * ViewDataBinding is set up. studentImages is the app's own StudentsImgsCircleView type.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_your_targets_full_width.xml: the views its callers use, as fields (the generated binding ItemYourTargetsFullWidthBindingImpl extends it).
 */
public abstract class ItemYourTargetsFullWidthBinding extends ViewDataBinding {
  public final android.widget.TextView countTextView;
  public final android.view.View dot;
  public final android.widget.TextView exam;
  public final android.widget.ImageView imageEditIcon;
  public final android.widget.FrameLayout layout;
  public final com.dornerio.tbapp.customviews.StudentsImgsCircleView studentImages;
  public final android.widget.ImageView targetIv;
  public final android.view.View userTargetView;

  /**
   * dot and userTargetView are both plain View, and countTextView and exam are both TextView. Only
   * argument position ties each of these pairs to the right field.
   */
  protected ItemYourTargetsFullWidthBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView countTextView, android.view.View dot, android.widget.TextView exam, android.widget.ImageView imageEditIcon, android.widget.FrameLayout layout, com.dornerio.tbapp.customviews.StudentsImgsCircleView studentImages, android.widget.ImageView targetIv, android.view.View userTargetView) {
    super(bindingComponent, root, localFieldCount);
    this.countTextView = countTextView;
    this.dot = dot;
    this.exam = exam;
    this.imageEditIcon = imageEditIcon;
    this.layout = layout;
    this.studentImages = studentImages;
    this.targetIv = targetIv;
    this.userTargetView = userTargetView;
  }
}
