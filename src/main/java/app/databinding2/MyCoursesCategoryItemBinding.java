package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of my_courses_item_category.xml that its callers use, as fields (the generated binding MyCoursesItemCategoryBindingImpl extends it).
 */
public abstract class MyCoursesCategoryItemBinding extends ViewDataBinding {
  public final android.widget.TextView categoryNameTv;

  protected MyCoursesCategoryItemBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView categoryNameTv) {
    super(bindingComponent, root, localFieldCount);
    this.categoryNameTv = categoryNameTv;
  }
}
