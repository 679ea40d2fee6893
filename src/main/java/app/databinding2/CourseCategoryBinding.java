package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of course_category_fragment.xml: the views its callers use, as fields (the generated binding CourseCategoryFragmentBinding extends it).
 */
public abstract class CourseCategoryBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final android.widget.FrameLayout statusContainer;

  protected CourseCategoryBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.FrameLayout statusContainer) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.statusContainer = statusContainer;
  }
}
