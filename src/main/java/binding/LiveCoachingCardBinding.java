/*
 * Holds six views of a coaching card that a subclass has already found and passes in; this class
 * does no lookup itself.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * The views of item_your_live_coaching_card.xml that LiveCoachingViewHolder uses, as fields (the
 * generated binding ItemYourLiveCoachingCardBinding extends it).
 */
public abstract class LiveCoachingCardBinding extends ViewDataBinding {
  public final ImageView courseLogoIv;
  public final TextView courseTitleTv;
  public final TextView progressPercentTv;
  public final ProgressBar courseProgressBar;
  public final LinearLayout moduleContainer;
  public final TextView goToDashboardTv;

  /**
   * Stores each argument as given into a final field, after ViewDataBinding has been set up with
   * the root and local field count.
   */
  protected LiveCoachingCardBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView courseLogoIv, TextView courseTitleTv, TextView progressPercentTv,
      ProgressBar courseProgressBar, LinearLayout moduleContainer, TextView goToDashboardTv) {
    // Must come first; the fields are assigned only after the base binding exists.
    super(bindingComponent, root, localFieldCount);
    this.courseLogoIv = courseLogoIv;
    this.courseTitleTv = courseTitleTv;
    this.progressPercentTv = progressPercentTv;
    this.courseProgressBar = courseProgressBar;
    this.moduleContainer = moduleContainer;
    this.goToDashboardTv = goToDashboardTv;
  }
}
