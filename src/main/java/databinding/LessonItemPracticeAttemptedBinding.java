/*
 * Base type for an attempted practice row: it exposes twelve views of the inflated layout as final
 * public fields, assigned once in the constructor from the views the subclass casts out of its
 * bindings array. Besides framework views, completeAnimation holds a LottieAnimationView from the
 * Lottie library. The fields are final, so a caller can keep them for the binding's lifetime.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_item_practice_attempted.xml: the views its callers use, as fields (the generated binding LessonItemPracticeAttemptedBindingImpl extends it).
 */
public abstract class LessonItemPracticeAttemptedBinding extends ViewDataBinding {
  public final android.widget.TextView accuracyText;
  public final android.widget.FrameLayout analysisDetailsGroup;
  public final android.widget.FrameLayout analysisGroup;
  public final android.widget.FrameLayout cardLayout;
  /**
   * The layout must declare this same class under complete_animation, or the subclass cast fails
   * at construction.
   */
  public final com.airbnb.lottie.LottieAnimationView completeAnimation;
  public final android.view.View connectorLine;
  public final android.widget.TextView entityPositionText;
  public final android.view.View premiumHighlight;
  public final android.widget.TextView questionsText;
  public final android.widget.TextView speedText;
  public final android.widget.ImageView statusIcon;
  public final android.widget.TextView titleText;

  /**
   * Arguments arrive in the order of slots 1 to 12; there are five TextView parameters, so
   * swapping two of them compiles but binds the wrong view.
   */
  protected LessonItemPracticeAttemptedBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView accuracyText, android.widget.FrameLayout analysisDetailsGroup, android.widget.FrameLayout analysisGroup, android.widget.FrameLayout cardLayout, com.airbnb.lottie.LottieAnimationView completeAnimation, android.view.View connectorLine, android.widget.TextView entityPositionText, android.view.View premiumHighlight, android.widget.TextView questionsText, android.widget.TextView speedText, android.widget.ImageView statusIcon, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.accuracyText = accuracyText;
    this.analysisDetailsGroup = analysisDetailsGroup;
    this.analysisGroup = analysisGroup;
    this.cardLayout = cardLayout;
    this.completeAnimation = completeAnimation;
    this.connectorLine = connectorLine;
    this.entityPositionText = entityPositionText;
    this.premiumHighlight = premiumHighlight;
    this.questionsText = questionsText;
    this.speedText = speedText;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
  }
}
