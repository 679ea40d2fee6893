package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_video_lesson_currently_active: the video lesson row that is on now.
 */
public abstract class CurrentVideoLessonBinding extends ViewDataBinding {
  protected CurrentVideoLessonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
