package course.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout about_the_course_what_you_got_item: the what-you-get row of the course overview.
 */
public abstract class AboutCourseWhatYouGotBinding extends ViewDataBinding {
  protected AboutCourseWhatYouGotBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
