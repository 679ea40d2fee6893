package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout_course_rating_tag.xml (the rating chip of a course header): its label, as a field (the generated
 * binding LayoutCourseRatingTagBinding2 extends it).
 */
public abstract class LayoutCourseRatingTagBinding extends ViewDataBinding {
  public final android.widget.TextView labelTv;

  protected LayoutCourseRatingTagBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView labelTv) {
    super(bindingComponent, root, localFieldCount);
    this.labelTv = labelTv;
  }
}
