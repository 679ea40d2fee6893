package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of skill_academy_course_project.xml: the views its callers use, as fields (the generated binding CalveDexCourseProjectBinding extends it).
 */
public abstract class CalveDexCourseProjectBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView projectsRecyclerView;

  protected CalveDexCourseProjectBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView projectsRecyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.projectsRecyclerView = projectsRecyclerView;
  }
}
