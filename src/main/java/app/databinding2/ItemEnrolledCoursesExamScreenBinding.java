package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of item_enrolled_courses_exam_screen.xml: the views its callers use, as fields (the generated binding ItemEnrolledCoursesExamScreenBindingImpl extends it).
 */
public abstract class ItemEnrolledCoursesExamScreenBinding extends ViewDataBinding {

  protected ItemEnrolledCoursesExamScreenBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
