/*
 * Exposes five views of the banner card as final fields: the image, the clock icon, the timer
 * container and two timer text views. A subclass sets each field once through the constructor from
 * the inflated layout. timerContainer is typed as FrameLayout, not as a plain View.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of banner_card_item.xml: the views its callers use, as fields (the generated binding BannerCardItemBindingImpl extends it).
 */
public abstract class BannerCardItemBinding extends ViewDataBinding {
  public final android.widget.ImageView bannerImageIv;
  public final android.widget.ImageView clockIconIv;
  public final android.widget.FrameLayout timerContainer;
  public final android.widget.TextView timerTextTv;
  public final android.widget.TextView timerTv;

  /**
   * The parameter order must match the casts in BannerCardItemBindingImpl. localFieldCount is
   * passed through to ViewDataBinding.
   */
  protected BannerCardItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView bannerImageIv, android.widget.ImageView clockIconIv, android.widget.FrameLayout timerContainer, android.widget.TextView timerTextTv, android.widget.TextView timerTv) {
    super(bindingComponent, root, localFieldCount);
    this.bannerImageIv = bannerImageIv;
    this.clockIconIv = clockIconIv;
    this.timerContainer = timerContainer;
    this.timerTextTv = timerTextTv;
    this.timerTv = timerTv;
  }
}
