/*
 * Stores eleven views of a layout as final fields for a subclass to fill. These are a section
 * name, a progress bar, and three groups of count text, icon and title for attempted, marked and
 * unattempted questions. The subclass constructor passes the found views, and this constructor
 * assigns each to its namesake field after ViewDataBinding's setup.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of SectionProgressBinding's layout as fields, in the order its constructor takes them (the generated
 * binding SectionProgressBinding extends it).
 */
public abstract class SectionProgressBaseBinding extends ViewDataBinding {
  public final android.widget.TextView attemptedQuestionCountTv;
  public final android.widget.ImageView attemptedQuestionIv;
  public final android.widget.TextView attemptedQuestionTv;
  public final android.widget.TextView markedQuestionCountTv;
  public final android.widget.ImageView markedQuestionIv;
  public final android.widget.TextView markedQuestionTitleTv;
  public final android.widget.TextView sectionNameTv;
  public final android.widget.ProgressBar sectionProgressPb;
  public final android.widget.TextView unattemptedQuestionCountTv;
  public final android.widget.ImageView unattemptedQuestionIv;
  public final android.widget.TextView unattemptedQuestionTv;

  /**
   * Parameters are in alphabetical order, not grouped by question state. Seven of them are
   * TextViews, so a caller that swaps two compiles and silently fills the wrong fields.
   */
  protected SectionProgressBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView attemptedQuestionCountTv,
      android.widget.ImageView attemptedQuestionIv,
      android.widget.TextView attemptedQuestionTv,
      android.widget.TextView markedQuestionCountTv,
      android.widget.ImageView markedQuestionIv,
      android.widget.TextView markedQuestionTitleTv,
      android.widget.TextView sectionNameTv,
      android.widget.ProgressBar sectionProgressPb,
      android.widget.TextView unattemptedQuestionCountTv,
      android.widget.ImageView unattemptedQuestionIv,
      android.widget.TextView unattemptedQuestionTv) {
    // The base constructor runs first, as Java requires, so the fields are only assigned once
    // ViewDataBinding holds the root.
    super(bindingComponent, root, localFieldCount);
    this.attemptedQuestionCountTv = attemptedQuestionCountTv;
    this.attemptedQuestionIv = attemptedQuestionIv;
    this.attemptedQuestionTv = attemptedQuestionTv;
    this.markedQuestionCountTv = markedQuestionCountTv;
    this.markedQuestionIv = markedQuestionIv;
    this.markedQuestionTitleTv = markedQuestionTitleTv;
    this.sectionNameTv = sectionNameTv;
    this.sectionProgressPb = sectionProgressPb;
    this.unattemptedQuestionCountTv = unattemptedQuestionCountTv;
    this.unattemptedQuestionIv = unattemptedQuestionIv;
    this.unattemptedQuestionTv = unattemptedQuestionTv;
  }

}
