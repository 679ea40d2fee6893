/*
 * Exposes the five views of a quiz row for a course that is not active yet, plus the listener and
 * bundle used when the row is tapped. Both values stay null until their setters run. The setters
 * are abstract so the subclass can store each value and mark it dirty together.
 */
package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_quiz_inactive: a quiz module row of a course that is not active yet.
 */
public abstract class QuizInactiveBinding extends ViewDataBinding {
  public final android.widget.LinearLayout container;

  public final android.widget.ImageView icon;

  public final android.widget.TextView title;

  public final android.widget.TextView date;

  public final android.view.View overlay;

  /**
   * Read during each tap by the subclass, not copied into a view.
   */
  protected app.course.callbacks.CourseModuleListener clickListener;

  protected com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle selvoLiaModuleBundle;

  /**
   * Stores the views in parameter order; the two TextViews must arrive as title and then date.
   */
  protected QuizInactiveBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.ImageView icon, android.widget.TextView title, android.widget.TextView date, android.view.View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.date = date;
    this.overlay = overlay;
  }

  public app.course.callbacks.CourseModuleListener getClickListener() {
    return clickListener;
  }

  public abstract void setClickListener(app.course.callbacks.CourseModuleListener clickListener);

  public com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle getSelvoLiaModuleBundle() {
    return selvoLiaModuleBundle;
  }

  public abstract void setSelvoLiaModuleBundle(com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle selvoLiaModuleBundle);
}
