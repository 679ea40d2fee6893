/*
 * Carries the views of a class-details panel as final fields, so the including binding and its
 * callers can set the class time, type tag, instructor, module, question count, marks and
 * next-class row directly. The protected constructor first runs ViewDataBinding's setup with the
 * binding component, root and local field count, then stores the fifteen views in the order it
 * receives them.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of the summary layout that WeekViewBinding includes (include_item_timetable_go_to_class: the timetable
 * event's details panel; IncludeItemTimetableGoToClassBindingImpl extends it).
 */
public abstract class SummaryIncludeBinding extends ViewDataBinding {
  public final android.widget.TextView classTimeTv;
  public final android.widget.TextView classTypeTag;
  public final android.widget.ImageView crossIv;
  public final android.widget.TextView goToClassTv;
  public final android.widget.ImageView instructorIcon;
  public final android.widget.TextView instructorNameTv;
  public final android.widget.TextView moduleNameTv;
  public final android.widget.ImageView nextClassArrow;
  public final android.widget.ImageView questionCountIcon;
  public final android.widget.TextView questionCountTv;
  public final android.widget.ImageView totalMarksIcon;
  public final android.widget.TextView totalMarksTv;
  public final android.widget.LinearLayout upcomingClassLayout;
  public final android.widget.TextView upcomingClassTime;
  public final android.widget.TextView upcomingClassTitleTv;

  /**
   * Fourteen of the fifteen view parameters are TextView or ImageView, so a subclass must pass
   * them in exactly this order; two swapped arguments of the same type still compile and silently
   * bind the wrong view to a field.
   */
  protected SummaryIncludeBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView classTimeTv, android.widget.TextView classTypeTag, android.widget.ImageView crossIv, android.widget.TextView goToClassTv, android.widget.ImageView instructorIcon, android.widget.TextView instructorNameTv, android.widget.TextView moduleNameTv, android.widget.ImageView nextClassArrow, android.widget.ImageView questionCountIcon, android.widget.TextView questionCountTv, android.widget.ImageView totalMarksIcon, android.widget.TextView totalMarksTv, android.widget.LinearLayout upcomingClassLayout, android.widget.TextView upcomingClassTime, android.widget.TextView upcomingClassTitleTv) {
    super(bindingComponent, root, localFieldCount);
    this.classTimeTv = classTimeTv;
    this.classTypeTag = classTypeTag;
    this.crossIv = crossIv;
    this.goToClassTv = goToClassTv;
    this.instructorIcon = instructorIcon;
    this.instructorNameTv = instructorNameTv;
    this.moduleNameTv = moduleNameTv;
    this.nextClassArrow = nextClassArrow;
    this.questionCountIcon = questionCountIcon;
    this.questionCountTv = questionCountTv;
    this.totalMarksIcon = totalMarksIcon;
    this.totalMarksTv = totalMarksTv;
    this.upcomingClassLayout = upcomingClassLayout;
    this.upcomingClassTime = upcomingClassTime;
    this.upcomingClassTitleTv = upcomingClassTitleTv;
  }

}
