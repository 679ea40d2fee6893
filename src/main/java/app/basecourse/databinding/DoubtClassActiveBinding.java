/*
 * Holds the ten views of a doubt class row as final fields, plus three bound values that the
 * subclass fills. The constructor only stores the views it is given, in the order of its
 * parameters, so the subclass must pass them in exactly that order. Getters return the stored
 * values directly, and each setter is abstract so the subclass can mark its own dirty bit and
 * request a rebind.
 */
package app.basecourse.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of layout purchased_course_item_doubt_class_active: a doubt class row of an active course.
 */
public abstract class DoubtClassActiveBinding extends ViewDataBinding {
  public final android.widget.LinearLayout container;

  public final android.widget.ImageView icon;

  public final android.widget.TextView title;

  public final android.widget.TextView date;

  public final android.view.View overlay;

  public final android.widget.TextView statusBadge;

  public final android.widget.TextView statusText;

  public final android.widget.FrameLayout downloadStateView;

  public final android.widget.TextView rescheduledText;

  public final android.widget.TextView rescheduleLabel;

  protected app.course.callbacks.CourseModuleListener clickListener;

  protected com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle selvoLiaModuleBundle;

  /**
   * Set only through setDoubtClassItem; getDoubtClassItem returns whatever was last stored, null
   * included.
   */
  protected com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType doubtClassItem;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the subclass gives 0 because it
   * observes no fields.
   */
  protected DoubtClassActiveBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout container, android.widget.ImageView icon, android.widget.TextView title, android.widget.TextView date, android.view.View overlay, android.widget.TextView statusBadge, android.widget.TextView statusText, android.widget.FrameLayout downloadStateView, android.widget.TextView rescheduledText, android.widget.TextView rescheduleLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.icon = icon;
    this.title = title;
    this.date = date;
    this.overlay = overlay;
    this.statusBadge = statusBadge;
    this.statusText = statusText;
    this.downloadStateView = downloadStateView;
    this.rescheduledText = rescheduledText;
    this.rescheduleLabel = rescheduleLabel;
  }

  public app.course.callbacks.CourseModuleListener getClickListener() {
    return clickListener;
  }

  /**
   * Implementations must store the value in clickListener before flagging it, since
   * getClickListener reads that field.
   */
  public abstract void setClickListener(app.course.callbacks.CourseModuleListener clickListener);

  public com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle getSelvoLiaModuleBundle() {
    return selvoLiaModuleBundle;
  }

  public abstract void setSelvoLiaModuleBundle(com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle selvoLiaModuleBundle);

  public com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType getDoubtClassItem() {
    return doubtClassItem;
  }

  /**
   * Implementations store the item and mark it dirty; the base class never reads it itself.
   */
  public abstract void setDoubtClassItem(com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType doubtClassItem);
}
