/*
 * Exposes the four views of a test row for a course that is not active, with no icon, plus the
 * listener and bundle the subclass reports on a tap. Both values are null until their abstract
 * setters run. Leaving the setters abstract lets the subclass store each value and mark it dirty
 * together.
 */
package app.basecourse.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import app.course.callbacks.CourseModuleListener;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;

/**
 * The binding of layout purchased_course_item_test_inactive: a test module row of a course that is not active yet.
 */
public abstract class TestInactiveBinding extends ViewDataBinding {
  public final LinearLayout container;

  public final TextView title;

  public final TextView date;

  public final View overlay;

  /**
   * Read by the subclass on each tap rather than bound into a view.
   */
  protected CourseModuleListener clickListener;

  protected SelvoLiaModuleBundle selvoLiaModuleBundle;

  /**
   * Takes one view fewer than the other module rows; the views are stored in the order given, with
   * title before date.
   */
  protected TestInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView title, TextView date, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.date = date;
    this.overlay = overlay;
  }

  public CourseModuleListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(CourseModuleListener clickListener);

  public SelvoLiaModuleBundle getSelvoLiaModuleBundle() {
    return selvoLiaModuleBundle;
  }

  public abstract void setSelvoLiaModuleBundle(SelvoLiaModuleBundle selvoLiaModuleBundle);
}
