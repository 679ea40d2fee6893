package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_subject_tag.xml that its callers use, as fields (the generated binding CourseSubjectTagBindingImpl extends it).
 */
public abstract class CourseSubjectTagBinding extends ViewDataBinding {
  public final android.widget.LinearLayout tagsLl;

  protected CourseSubjectTagBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.LinearLayout tagsLl) {
    super(bindingComponent, root, localFieldCount);
    this.tagsLl = tagsLl;
  }
}
