/*
 * Base type for a quiz lesson row: it exposes ten views of the inflated layout as final public
 * fields, assigned once in the constructor from the views the subclass casts out of slots 1 to 10.
 * They cover an action icon and frame, a bottom line, the cta, metadata, position and title texts,
 * the item frame, and a progress bar and progress frame.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of lesson_item_quiz.xml: the views its callers use, as fields (the generated binding LessonItemQuizBindingImpl extends it).
 */
public abstract class LessonItemQuizBinding extends ViewDataBinding {
  public final android.widget.ImageView actionIcon;
  public final android.widget.FrameLayout actionLayout;
  public final android.view.View bottomLine;
  public final android.widget.TextView ctaText;
  public final android.widget.FrameLayout itemLayout;
  public final android.widget.TextView metaDataText;
  public final android.widget.TextView positionText;
  public final android.widget.ProgressBar progressBar;
  public final android.widget.FrameLayout progressLayout;
  public final android.widget.TextView titleText;

  /**
   * Parameters follow slot order; with four TextViews and three FrameLayouts among them, a swapped
   * pair would compile yet bind the wrong views.
   */
  protected LessonItemQuizBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView actionIcon, android.widget.FrameLayout actionLayout, android.view.View bottomLine, android.widget.TextView ctaText, android.widget.FrameLayout itemLayout, android.widget.TextView metaDataText, android.widget.TextView positionText, android.widget.ProgressBar progressBar, android.widget.FrameLayout progressLayout, android.widget.TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.actionIcon = actionIcon;
    this.actionLayout = actionLayout;
    this.bottomLine = bottomLine;
    this.ctaText = ctaText;
    this.itemLayout = itemLayout;
    this.metaDataText = metaDataText;
    this.positionText = positionText;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.titleText = titleText;
  }
}
