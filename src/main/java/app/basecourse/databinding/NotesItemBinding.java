/*
 * Holds the ten views of one notes row as final public fields, so callers reach them directly
 * instead of searching the view tree. The protected constructor sets each field once, and a
 * subclass calls it after it has found the views. The base ViewDataBinding keeps the root view and
 * the binding component.
 */
package app.basecourse.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_notes: a notes module row, with its auto-start countdown.
 */
public abstract class NotesItemBinding extends ViewDataBinding {
  /**
   * Row area that takes the tap for expanding the module.
   */
  public final LinearLayout moduleSelfExpandClickableLayout;

  public final ImageView completionImage;

  public final View dotLineView;

  public final TextView lessonTitle;

  public final TextView notesPositionTextView;

  public final TextView stateTextView;

  public final LinearLayout autoStartProgressLayout;

  /**
   * Progress view shown inside autoStartProgressLayout.
   */
  public final ProgressBar countdownBar;

  public final LinearLayout autoStartCancelLayout;

  public final ImageView autoStartCancelImageView;

  /**
   * Stores the views in parameter order, so a subclass must pass them in exactly this order.
   * Neighbours of the same type, such as the three TextViews, could be swapped without a compile
   * error and would then point at the wrong views.
   */
  protected NotesItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout moduleSelfExpandClickableLayout, ImageView completionImage, View dotLineView, TextView lessonTitle, TextView notesPositionTextView, TextView stateTextView, LinearLayout autoStartProgressLayout, ProgressBar countdownBar, LinearLayout autoStartCancelLayout, ImageView autoStartCancelImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moduleSelfExpandClickableLayout = moduleSelfExpandClickableLayout;
    this.completionImage = completionImage;
    this.dotLineView = dotLineView;
    this.lessonTitle = lessonTitle;
    this.notesPositionTextView = notesPositionTextView;
    this.stateTextView = stateTextView;
    this.autoStartProgressLayout = autoStartProgressLayout;
    this.countdownBar = countdownBar;
    this.autoStartCancelLayout = autoStartCancelLayout;
    this.autoStartCancelImageView = autoStartCancelImageView;
  }
}
