package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_exam_list_rv_adapter.xml that CourseListBinding finds, as fields (the generated binding extends it).
 */
public abstract class CourseListLayoutBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.view.View view1;

  protected CourseListLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      android.view.View view1) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.view1 = view1;
  }

}
