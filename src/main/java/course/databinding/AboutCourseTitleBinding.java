package course.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout about_the_course_title_item: a title row of the course overview.
 */
public abstract class AboutCourseTitleBinding extends ViewDataBinding {
  public final TextView title;

  protected AboutCourseTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }
}
