/*
 * Gives callers typed access to the views of one continue-practice item, so no code has to look
 * them up by id. The constructor receives each view already found, hands the binding component,
 * root and local field count to ViewDataBinding, and stores the views.
 * ItemContinuePracticeBindingImpl supplies them from its own view lookup. All 17 fields are final
 * and set only here, in constructor-argument order.
 */
package nz;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_continue_practice.xml: the views its callers use, as fields (the generated binding ItemContinuePracticeBindingImpl extends it).
 */
public abstract class ItemContinuePracticeBinding extends ViewDataBinding {
  /**
   * These views are assigned once in the constructor and never reassigned, so a holder can keep a
   * reference to this binding and reuse the same view objects on every bind.
   */
  public final android.widget.TextView accuracyLabelTv;
  public final android.widget.TextView accuracyTv;
  public final android.widget.TextView chapterSectionTv;
  public final android.widget.TextView completedStudentsTv;
  public final android.widget.FrameLayout continueLayout;
  public final android.widget.FrameLayout detailsLayout;
  public final android.widget.ImageView icPracticeNumberIv;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.FrameLayout progressLayout;
  public final android.widget.TextView speedLabelTv;
  public final android.widget.TextView speedTv;
  public final android.widget.TextView subTitleTv;
  public final android.widget.TextView titleTv;
  public final android.widget.ImageView userImage1;
  public final android.widget.ImageView userImage2;
  public final android.widget.ImageView userImage3;
  public final android.widget.FrameLayout userImagesLayout;

  /**
   * The views arrive in the same order as the fields. A subclass must pass each one in its own
   * slot, because swapping two views of the same type, such as accuracyTv and speedTv, still
   * compiles but shows each value in the other's place.
   */
  protected ItemContinuePracticeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView accuracyLabelTv, android.widget.TextView accuracyTv, android.widget.TextView chapterSectionTv, android.widget.TextView completedStudentsTv, android.widget.FrameLayout continueLayout, android.widget.FrameLayout detailsLayout, android.widget.ImageView icPracticeNumberIv, android.widget.ProgressBar progressBar, android.widget.FrameLayout progressLayout, android.widget.TextView speedLabelTv, android.widget.TextView speedTv, android.widget.TextView subTitleTv, android.widget.TextView titleTv, android.widget.ImageView userImage1, android.widget.ImageView userImage2, android.widget.ImageView userImage3, android.widget.FrameLayout userImagesLayout) {
    // ViewDataBinding has to be set up before any field is stored. localFieldCount is the number
    // of observables the binding watches, and the subclass passes 0.
    super(bindingComponent, root, localFieldCount);
    this.accuracyLabelTv = accuracyLabelTv;
    this.accuracyTv = accuracyTv;
    this.chapterSectionTv = chapterSectionTv;
    this.completedStudentsTv = completedStudentsTv;
    this.continueLayout = continueLayout;
    this.detailsLayout = detailsLayout;
    this.icPracticeNumberIv = icPracticeNumberIv;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.speedLabelTv = speedLabelTv;
    this.speedTv = speedTv;
    this.subTitleTv = subTitleTv;
    this.titleTv = titleTv;
    this.userImage1 = userImage1;
    this.userImage2 = userImage2;
    this.userImage3 = userImage3;
    this.userImagesLayout = userImagesLayout;
  }
}
