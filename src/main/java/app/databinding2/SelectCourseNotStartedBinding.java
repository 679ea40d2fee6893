/*
 * Holds the not-started course item's start date text view as its only field, set once by a
 * subclass through the constructor; nothing else is bound here.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_select_dashboard_course_not_started.xml that its callers use, as fields.
 */
public abstract class SelectCourseNotStartedBinding extends ViewDataBinding {
  public final android.widget.TextView startDateTv;

  protected SelectCourseNotStartedBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView startDateTv) {
    super(bindingComponent, root, localFieldCount);
    this.startDateTv = startDateTv;
  }
}
