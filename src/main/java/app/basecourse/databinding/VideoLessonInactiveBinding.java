package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_video_lesson_inactive: a video lesson row of a course that is not active yet.
 */
public abstract class VideoLessonInactiveBinding extends ViewDataBinding {
  protected VideoLessonInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
