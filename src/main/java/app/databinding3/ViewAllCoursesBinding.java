package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_view_all_suggested_courses.xml that its callers use, as fields (the generated binding ItemViewAllSuggestedCoursesBinding extends it).
 */
public abstract class ViewAllCoursesBinding extends ViewDataBinding {
  public final android.widget.Button viewAllBtn;
  public final android.widget.TextView viewAllTv;

  protected ViewAllCoursesBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.Button viewAllBtn,
      android.widget.TextView viewAllTv) {
    super(bindingComponent, root, localFieldCount);
    this.viewAllBtn = viewAllBtn;
    this.viewAllTv = viewAllTv;
  }

}
