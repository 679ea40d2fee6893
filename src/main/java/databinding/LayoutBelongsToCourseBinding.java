package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import com.dornerio.tbapp.R;

/**
 * The view binding of layout/layout_belongs_to_course.xml (a plain layout the module state screen
 * includes): the line naming the module, the course's title and the way to the course.
 */
public final class LayoutBelongsToCourseBinding {
  private final View rootView;
  public final TextView belongsToTv;
  public final TextView courseTitleTv;
  public final Button viewCourseBtn;

  private LayoutBelongsToCourseBinding(View rootView, TextView belongsToTv, TextView courseTitleTv,
      Button viewCourseBtn) {
    this.rootView = rootView;
    this.belongsToTv = belongsToTv;
    this.courseTitleTv = courseTitleTv;
    this.viewCourseBtn = viewCourseBtn;
  }

  public View getRoot() {
    return rootView;
  }

  public static LayoutBelongsToCourseBinding bind(View rootView) {
    return new LayoutBelongsToCourseBinding(rootView,
        (TextView) rootView.findViewById(R.id.belongs_to_tv),
        (TextView) rootView.findViewById(R.id.course_title_tv),
        (Button) rootView.findViewById(R.id.view_course_btn));
  }
}
