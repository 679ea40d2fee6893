package app.databinding2;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout item_pass_course_overview: a pass course's title, its languages and the demo tag.
 */
public abstract class ItemPassCourseOverviewBinding extends ViewDataBinding {
  public final TextView courseTitleTv;
  public final TextView courseLanguagesTv;
  public final TextView demoTagTv;

  protected ItemPassCourseOverviewBinding(Object bindingComponent, View root, int localFieldCount, TextView courseTitleTv, TextView courseLanguagesTv, TextView demoTagTv) {
    super(bindingComponent, root, localFieldCount);
    this.courseTitleTv = courseTitleTv;
    this.courseLanguagesTv = courseLanguagesTv;
    this.demoTagTv = demoTagTv;
  }
}
