package course.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of about_the_course_description_item.xml: the views its callers use, as fields (the generated binding AboutCourseDescriptionBindingImpl extends it).
 */
public abstract class AboutCourseDescriptionBinding extends ViewDataBinding {
  public final androidx.recyclerview.widget.RecyclerView courseDetailGettingLiveTable;
  public final android.widget.TextView desc;
  public final android.widget.TextView title;

  protected AboutCourseDescriptionBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView courseDetailGettingLiveTable, android.widget.TextView desc, android.widget.TextView title) {
    super(bindingComponent, root, localFieldCount);
    this.courseDetailGettingLiveTable = courseDetailGettingLiveTable;
    this.desc = desc;
    this.title = title;
  }
}
