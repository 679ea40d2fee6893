/*
 * Exposes a suggested course card's logo image and six texts: title, label, feature, and counts of
 * classes, questions and notes. A generated subclass finds the views and calls the protected
 * constructor, which passes the root and local field count up and fixes each view in a final
 * field.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_suggested_course.xml that its callers use, as fields (the generated binding SyriLinBinding extends it).
 */
public abstract class SuggestedCourseBinding extends ViewDataBinding {
  public final android.widget.ImageView courseLogoIV;
  public final android.widget.TextView courseTitleTv;
  public final android.widget.TextView labelTv;
  public final android.widget.TextView featureTv;
  public final android.widget.TextView classesCountTv;
  public final android.widget.TextView questionsCountTv;
  public final android.widget.TextView notesCountTv;

  /**
   * Six TextView parameters follow the image in a row. A subclass passing them out of order would
   * put a count in the title slot without any compile error.
   */
  protected SuggestedCourseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.ImageView courseLogoIV,
      android.widget.TextView courseTitleTv,
      android.widget.TextView labelTv,
      android.widget.TextView featureTv,
      android.widget.TextView classesCountTv,
      android.widget.TextView questionsCountTv,
      android.widget.TextView notesCountTv) {
    super(bindingComponent, root, localFieldCount);
    this.courseLogoIV = courseLogoIV;
    this.courseTitleTv = courseTitleTv;
    this.labelTv = labelTv;
    this.featureTv = featureTv;
    this.classesCountTv = classesCountTv;
    this.questionsCountTv = questionsCountTv;
    this.notesCountTv = notesCountTv;
  }

}
