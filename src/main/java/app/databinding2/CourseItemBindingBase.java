package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of download_course_item.xml that CourseItemBindingImpl finds, as fields (the generated binding extends it).
 */
public abstract class CourseItemBindingBase extends ViewDataBinding {
  public final android.widget.TextView courseCountTv;
  public final android.widget.TextView courseNameTv;
  public final android.widget.ImageView imageView12;
  public final android.widget.ImageView viewMoreIv;

  protected CourseItemBindingBase(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView courseCountTv,
      android.widget.TextView courseNameTv,
      android.widget.ImageView imageView12,
      android.widget.ImageView viewMoreIv) {
    super(bindingComponent, root, localFieldCount);
    this.courseCountTv = courseCountTv;
    this.courseNameTv = courseNameTv;
    this.imageView12 = imageView12;
    this.viewMoreIv = viewMoreIv;
  }


  protected app.download.courses.CourseClickListener listener;

  public abstract void setListener(app.download.courses.CourseClickListener listener);

  public app.download.courses.CourseClickListener getListener() {
    return listener;
  }


  protected String count;

  public abstract void setCount(String count);

  public String getCount() {
    return count;
  }

  /** The row's click listener (the layout's listener variable). */
  public void setClickListener(app.download.courses.CourseClickListener clickListener) {
    setListener(clickListener);
  }

  public app.download.courses.CourseClickListener getClickListener() {
    return listener;
  }

  /** The course id the click reports (the layout's count variable, which the click hands on). */
  public void setCourseId(String courseId) {
    setCount(courseId);
  }

  public String getCourseId() {
    return count;
  }

  public android.widget.TextView getCourseName() {
    return courseNameTv;
  }

  public android.widget.TextView getVideoCount() {
    return courseCountTv;
  }
}
