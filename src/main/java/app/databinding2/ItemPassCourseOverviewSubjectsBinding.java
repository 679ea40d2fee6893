/*
 * Gives callers a subject's name view and count view as final fields. Both are set once through
 * the constructor.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_pass_course_overview_subjects: a subject's name and its module counts.
 */
public abstract class ItemPassCourseOverviewSubjectsBinding extends ViewDataBinding {
  public final TextView subjectNameTv;
  public final TextView subjectCountTv;

  /**
   * Both views are TextView, so the subject name must come before the count or the two fields
   * swap.
   */
  protected ItemPassCourseOverviewSubjectsBinding(Object bindingComponent, View root, int localFieldCount, TextView subjectNameTv, TextView subjectCountTv) {
    super(bindingComponent, root, localFieldCount);
    this.subjectNameTv = subjectNameTv;
    this.subjectCountTv = subjectCountTv;
  }
}
