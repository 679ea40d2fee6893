package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of tb_select_course_category_title.xml that its callers use, as fields (the generated binding TbSelectCourseCategoryTitleBinding extends it).
 */
public abstract class CategoryTitleBinding extends ViewDataBinding {
  public final android.widget.TextView categoryTitleTv;

  protected CategoryTitleBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView categoryTitleTv) {
    super(bindingComponent, root, localFieldCount);
    this.categoryTitleTv = categoryTitleTv;
  }

}
