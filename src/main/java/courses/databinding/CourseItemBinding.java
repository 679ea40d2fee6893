/*
 * An abstract data-binding base that takes the eight views found in course_item.xml through its
 * constructor and keeps them as public final fields. Callers reach the views through these fields
 * instead of looking them up. Subclasses implement setCourse and setListener to receive the row's
 * course and its click handler.
 */
package courses.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.models.coursesCategory.Course;

import courses.ui.CourseViewHolder;

/**
 * The binding of course_item.xml: the views its callers use, as fields, and the row's course and
 * click listener (the generated binding CourseItemBindingImpl extends it).
 */
public abstract class CourseItemBinding extends ViewDataBinding {
  public final ImageView ivCourseLogo;
  public final TextView tvCourseTitle;
  public final TextView tvDemoCourse;
  public final TextView tvFreeTag;
  public final TextView tvPaidTag;
  public final TextView tvSpecialNotice;
  public final TextView tvEnrollment;
  public final ImageView imgCircle;

  /**
   * localFieldCount goes to ViewDataBinding as the number of observable fields the binding
   * watches. The views arrive already cast, in the order the subclass pulls them from its bindings
   * array.
   */
  protected CourseItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivCourseLogo,
      TextView tvCourseTitle, TextView tvDemoCourse, TextView tvFreeTag, TextView tvPaidTag,
      TextView tvSpecialNotice, TextView tvEnrollment, ImageView imgCircle) {
    super(bindingComponent, root, localFieldCount);
    this.ivCourseLogo = ivCourseLogo;
    this.tvCourseTitle = tvCourseTitle;
    this.tvDemoCourse = tvDemoCourse;
    this.tvFreeTag = tvFreeTag;
    this.tvPaidTag = tvPaidTag;
    this.tvSpecialNotice = tvSpecialNotice;
    this.tvEnrollment = tvEnrollment;
    this.imgCircle = imgCircle;
  }

  public abstract void setCourse(Course course);

  public abstract void setListener(CourseViewHolder.Listener listener);
}
