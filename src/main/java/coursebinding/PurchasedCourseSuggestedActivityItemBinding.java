/*
 * Keeps the six views of a purchased course's suggested activity row as public final fields,
 * filled once in the constructor in the order divider, liveIndicator, metaDataTv, moduleIconIv,
 * titleTv, typeTagTv. divider and liveIndicator are typed as plain View, so callers can handle
 * them only as views, not as text or images.
 */
package coursebinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of purchased_course_suggested_activity_item.xml: the views its callers use, as fields (the generated binding PurchasedCourseSuggestedActivityItemBindingImpl extends it).
 */
public abstract class PurchasedCourseSuggestedActivityItemBinding extends ViewDataBinding {
  public final android.view.View divider;
  public final android.view.View liveIndicator;
  public final android.widget.TextView metaDataTv;
  public final android.widget.ImageView moduleIconIv;
  public final android.widget.TextView titleTv;
  public final android.widget.TextView typeTagTv;

  protected PurchasedCourseSuggestedActivityItemBinding(Object bindingComponent, View root, int localFieldCount, android.view.View divider, android.view.View liveIndicator, android.widget.TextView metaDataTv, android.widget.ImageView moduleIconIv, android.widget.TextView titleTv, android.widget.TextView typeTagTv) {
    super(bindingComponent, root, localFieldCount);
    this.divider = divider;
    this.liveIndicator = liveIndicator;
    this.metaDataTv = metaDataTv;
    this.moduleIconIv = moduleIconIv;
    this.titleTv = titleTv;
    this.typeTagTv = typeTagTv;
  }
}
