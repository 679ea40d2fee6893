/*
 * Holds the views of one layout as public final fields, each set exactly once by the protected
 * constructor and never reassigned. A subclass finds the views in the inflated tree and hands them
 * to that constructor in parameter order. The constructor forwards the root and the local field
 * count to ViewDataBinding. Callers then read the fields directly instead of looking views up by
 * id.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_item_test_attempted.xml: the views its callers use, as fields (the generated binding LessonItemTestAttemptedBindingImpl extends it).
 */
public abstract class LessonItemTestAttemptedBinding extends ViewDataBinding {
  /**
   * The field types fix what each view must be: a subclass holding a plain Object has to cast it
   * to this type first, and that cast fails at construction if the layout has a different widget
   * there.
   */
  public final android.widget.FrameLayout analysisDetailsGroup;
  public final android.widget.FrameLayout analysisGroup;
  public final android.widget.FrameLayout cardLayout;
  public final com.airbnb.lottie.LottieAnimationView completeAnimation;
  public final android.view.View connectorLine;
  public final android.widget.TextView correctText;
  public final android.widget.TextView entityPositionText;
  public final android.widget.TextView incorrectText;
  public final android.widget.TextView metaDataText;
  public final android.view.View premiumHighlight;
  public final android.widget.TextView premiumLabel;
  public final android.widget.FrameLayout rankGroup;
  public final android.widget.TextView rankText;
  public final android.widget.ImageView statusIcon;
  public final android.widget.TextView titleText;
  public final android.widget.TextView unattemptedText;

  /**
   * Arguments go to fields purely by position, so same-typed parameters side by side (the TextView
   * ones, for example) can be swapped by a caller without any compile error, silently pointing
   * fields at the wrong views.
   */
  protected LessonItemTestAttemptedBinding(Object bindingComponent, View root, int localFieldCount, android.widget.FrameLayout analysisDetailsGroup, android.widget.FrameLayout analysisGroup, android.widget.FrameLayout cardLayout, com.airbnb.lottie.LottieAnimationView completeAnimation, android.view.View connectorLine, android.widget.TextView correctText, android.widget.TextView entityPositionText, android.widget.TextView incorrectText, android.widget.TextView metaDataText, android.view.View premiumHighlight, android.widget.TextView premiumLabel, android.widget.FrameLayout rankGroup, android.widget.TextView rankText, android.widget.ImageView statusIcon, android.widget.TextView titleText, android.widget.TextView unattemptedText) {
    super(bindingComponent, root, localFieldCount);
    this.analysisDetailsGroup = analysisDetailsGroup;
    this.analysisGroup = analysisGroup;
    this.cardLayout = cardLayout;
    this.completeAnimation = completeAnimation;
    this.connectorLine = connectorLine;
    this.correctText = correctText;
    this.entityPositionText = entityPositionText;
    this.incorrectText = incorrectText;
    this.metaDataText = metaDataText;
    this.premiumHighlight = premiumHighlight;
    this.premiumLabel = premiumLabel;
    this.rankGroup = rankGroup;
    this.rankText = rankText;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
    this.unattemptedText = unattemptedText;
  }
}
