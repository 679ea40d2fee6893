package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of skill_academy_course_pointer_parent.xml: the views its callers use, as fields (the generated binding CalveDexCoursePointerParentBinding extends it).
 */
public abstract class CalveDexCoursePointerBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  protected CalveDexCoursePointerBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }
}
