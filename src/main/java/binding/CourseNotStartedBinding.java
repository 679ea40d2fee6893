package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_course_not_started.xml that its callers use, as fields (the generated binding ItemCourseNotStartedBinding extends it).
 */
public abstract class CourseNotStartedBinding extends ViewDataBinding {
  public final android.widget.TextView startDateTv;

  protected CourseNotStartedBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView startDateTv) {
    super(bindingComponent, root, localFieldCount);
    this.startDateTv = startDateTv;
  }

}
