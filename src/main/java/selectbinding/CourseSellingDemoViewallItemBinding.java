package selectbinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of course_selling_demo_viewall_item.xml that its callers use, as fields (the generated binding CourseSellingDemoViewallItemBindingImpl extends it).
 */
public abstract class CourseSellingDemoViewallItemBinding extends ViewDataBinding {


  protected CourseSellingDemoViewallItemBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);

  }

}
