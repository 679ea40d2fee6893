/*
 * Declares the seven views of a doubt class row and its two bound variables, the bundle and a
 * DoubtClassItemViewType. Unlike the other module rows, it has no click listener variable. The
 * subclass implements the setters and supplies the views.
 */
package app.basecourse.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle;
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType;

/**
 * The binding of layout purchased_course_currently_active_dobt_class: the doubt class row that is on now.
 */
public abstract class CurrentDoubtClassBinding extends ViewDataBinding {
  public final ImageView icon;

  public final TextView title;

  public final TextView date;

  public final TextView statusBadge;

  public final TextView statusText;

  public final FrameLayout downloadStateView;

  public final View overlay;

  /**
   * Stored by the subclass's setter, which also marks bit 0x1 dirty.
   */
  protected SelvoLiaModuleBundle selvoLiaModuleBundle;

  /**
   * Stored by the subclass's setter, which also marks bit 0x2 dirty.
   */
  protected DoubtClassItemViewType item;

  /**
   * The views arrive in the same order as their slots 1 to 7: icon, title, date, statusBadge,
   * statusText, downloadStateView, overlay.
   */
  protected CurrentDoubtClassBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView title, TextView date, TextView statusBadge, TextView statusText, FrameLayout downloadStateView, View overlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.date = date;
    this.statusBadge = statusBadge;
    this.statusText = statusText;
    this.downloadStateView = downloadStateView;
    this.overlay = overlay;
  }

  public SelvoLiaModuleBundle getSelvoLiaModuleBundle() {
    return selvoLiaModuleBundle;
  }

  public abstract void setSelvoLiaModuleBundle(SelvoLiaModuleBundle selvoLiaModuleBundle);

  public DoubtClassItemViewType getItem() {
    return item;
  }

  public abstract void setItem(DoubtClassItemViewType item);
}
