/*
 * Base binding for a course description card: the course name, the module name and a button to
 * view the course. The subclass passes the mapped views in, and they are stored once as final
 * fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of layout_course_desc.xml that CourseCardBinding3 finds, as fields (the generated binding extends it).
 */
public abstract class CourseCardBaseBinding extends ViewDataBinding {
  public final android.widget.TextView courseNameTv;
  public final android.widget.TextView moduleNameTv;
  /**
   * Typed as MaterialButton despite its name, so callers set click listeners and button styling on
   * it.
   */
  public final com.google.android.material.button.MaterialButton viewCourseTv;

  protected CourseCardBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView courseNameTv,
      android.widget.TextView moduleNameTv,
      com.google.android.material.button.MaterialButton viewCourseTv) {
    super(bindingComponent, root, localFieldCount);
    this.courseNameTv = courseNameTv;
    this.moduleNameTv = moduleNameTv;
    this.viewCourseTv = viewCourseTv;
  }

}
