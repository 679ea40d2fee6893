/*
 * Exposes the seven views of one live class row as final fields, set once by the protected
 * constructor after ViewDataBinding's own setup. Callers fill the module name, status, instructor
 * and activity count text and the thumbnail and play icon directly through these fields.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_today_live_classes.xml that its callers use, as fields (the generated binding ItemTodayLiveClassesBindingImpl extends it).
 */
public abstract class TodayLiveClassesBinding extends ViewDataBinding {
  public final android.widget.TextView moduleNameTv;
  public final android.widget.ImageView thumbnailIv;
  public final android.widget.TextView statusTv;
  public final android.widget.TextView activityCountTv;
  public final android.widget.ImageView playIconIv;
  public final android.widget.TextView instructorTv;
  /**
   * Typed only as View, so any card-specific method needs a cast by the caller.
   */
  public final android.view.View cardView;

  protected TodayLiveClassesBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.TextView moduleNameTv,
      android.widget.ImageView thumbnailIv,
      android.widget.TextView statusTv,
      android.widget.TextView activityCountTv,
      android.widget.ImageView playIconIv,
      android.widget.TextView instructorTv,
      android.view.View cardView) {
    super(bindingComponent, root, localFieldCount);
    this.moduleNameTv = moduleNameTv;
    this.thumbnailIv = thumbnailIv;
    this.statusTv = statusTv;
    this.activityCountTv = activityCountTv;
    this.playIconIv = playIconIv;
    this.instructorTv = instructorTv;
    this.cardView = cardView;
  }

}
