/*
 * Exposes the eighteen views of a feedback bottom sheet as final public fields: containers for an
 * animation, a form and a thank-you message, along with headings, a loading view, rating stars, an
 * options list and two buttons. A subclass locates each view and hands all of them to the single
 * constructor, which stores every one unchanged; no view is created or looked up here.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of common_feedback_bottomsheet.xml: the views its callers use, as fields (the generated binding FeedbackBottomsheetBindingImpl extends it).
 */
public abstract class FeedbackBottomsheetBinding extends ViewDataBinding {
  public final android.widget.FrameLayout animationContainer;
  /**
   * Typed with the Lottie library's view class rather than a platform widget, so this binding
   * depends on that library.
   */
  public final com.airbnb.lottie.LottieAnimationView animationView;
  public final android.widget.TextView commentInput;
  public final android.widget.TextView entityHeading;
  public final android.widget.FrameLayout formContainer;
  /**
   * Declared as a plain View, so callers can use only View methods such as visibility on it.
   */
  public final android.view.View loadingView;
  public final android.widget.LinearLayout optionsContainer;
  public final android.widget.TextView ratingHeading;
  /**
   * Five separate star fields rather than an array; code that handles a rating must address each
   * star by name.
   */
  public final androidx.appcompat.widget.AppCompatImageView ratingStar1;
  public final androidx.appcompat.widget.AppCompatImageView ratingStar2;
  public final androidx.appcompat.widget.AppCompatImageView ratingStar3;
  public final androidx.appcompat.widget.AppCompatImageView ratingStar4;
  public final androidx.appcompat.widget.AppCompatImageView ratingStar5;
  public final android.widget.Button retryButton;
  public final android.widget.Button submitButton;
  public final android.widget.FrameLayout thankYouContainer;
  public final android.widget.TextView thankYouText;
  public final android.widget.TextView titleText;

  /**
   * Views arrive by position in field order. Seven TextView or Button pairs and the five stars
   * share types, so a subclass that swaps two of them still compiles and silently misroutes views.
   */
  protected FeedbackBottomsheetBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout animationContainer, com.airbnb.lottie.LottieAnimationView animationView, android.widget.TextView commentInput, android.widget.TextView entityHeading, android.widget.FrameLayout formContainer, android.view.View loadingView, android.widget.LinearLayout optionsContainer, android.widget.TextView ratingHeading, androidx.appcompat.widget.AppCompatImageView ratingStar1, androidx.appcompat.widget.AppCompatImageView ratingStar2, androidx.appcompat.widget.AppCompatImageView ratingStar3, androidx.appcompat.widget.AppCompatImageView ratingStar4, androidx.appcompat.widget.AppCompatImageView ratingStar5, android.widget.Button retryButton, android.widget.Button submitButton, android.widget.FrameLayout thankYouContainer, android.widget.TextView thankYouText, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.animationContainer = animationContainer;
    this.animationView = animationView;
    this.commentInput = commentInput;
    this.entityHeading = entityHeading;
    this.formContainer = formContainer;
    this.loadingView = loadingView;
    this.optionsContainer = optionsContainer;
    this.ratingHeading = ratingHeading;
    this.ratingStar1 = ratingStar1;
    this.ratingStar2 = ratingStar2;
    this.ratingStar3 = ratingStar3;
    this.ratingStar4 = ratingStar4;
    this.ratingStar5 = ratingStar5;
    this.retryButton = retryButton;
    this.submitButton = submitButton;
    this.thankYouContainer = thankYouContainer;
    this.thankYouText = thankYouText;
    this.titleText = titleText;
  }
}
