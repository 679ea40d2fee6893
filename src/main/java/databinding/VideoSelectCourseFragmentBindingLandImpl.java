package databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * The generated binding of layout-land/video_select_course_fragment.xml: the landscape layout holds
 * the same views as the portrait one, found the same way.
 */
public class VideoSelectCourseFragmentBindingLandImpl extends VideoSelectCourseFragmentBindingImpl {

  public VideoSelectCourseFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
