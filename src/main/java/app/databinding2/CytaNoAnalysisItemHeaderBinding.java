/*
 * Base binding for the header of a practice-analysis list: five text views for the marks and
 * greeting lines, and three plain views for an info icon, an info panel and a close control. The
 * subclass passes the mapped views into the constructor, and each is stored once as a final field.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_practice_analysis_item_header.xml that its callers use, as fields (the generated binding CoursePracticeAnalysisItemHeaderBinding extends it).
 */
public abstract class CytaNoAnalysisItemHeaderBinding extends ViewDataBinding {
  public final android.widget.TextView marksInfoText;
  public final android.widget.TextView greetingText;
  public final android.widget.TextView keepPracticingText;
  public final android.widget.TextView totalMarksText;
  public final android.widget.TextView obtainedMarksText;
  /**
   * imgInfo, infoLayout and imgClose are typed as plain View, so callers use only View methods
   * such as visibility and clicks unless they cast.
   */
  public final android.view.View imgInfo;
  public final android.view.View infoLayout;
  public final android.view.View imgClose;

  /**
   * Five TextView parameters come first, then three View parameters; swapping two of the same type
   * still compiles but binds the wrong view.
   */
  protected CytaNoAnalysisItemHeaderBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView marksInfoText,
      android.widget.TextView greetingText,
      android.widget.TextView keepPracticingText,
      android.widget.TextView totalMarksText,
      android.widget.TextView obtainedMarksText,
      android.view.View imgInfo,
      android.view.View infoLayout,
      android.view.View imgClose) {
    super(bindingComponent, root, localFieldCount);
    this.marksInfoText = marksInfoText;
    this.greetingText = greetingText;
    this.keepPracticingText = keepPracticingText;
    this.totalMarksText = totalMarksText;
    this.obtainedMarksText = obtainedMarksText;
    this.imgInfo = imgInfo;
    this.infoLayout = infoLayout;
    this.imgClose = imgClose;
  }

}
