/*
 * Holds the views of the super-group banner card (an image, a clock icon, a timer block with two
 * texts and a view field named isInitialized) and builds instances through two inflate helpers.
 * Both helpers end in ViewDataBinding.inflateInternal with R.layout.super_group_banner_card_item
 * and the default binding component. That call inflates the layout and returns its binding cast to
 * this type.
 */
package databinding;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.R;

/**
 * The binding of super_group_banner_card_item.xml: the views its callers use, as fields (the generated binding SuperGroupBannerCardItemBinding extends it).
 */
public abstract class SuperGroupBannerCardItemBinding extends ViewDataBinding {
  public final android.widget.ImageView bannerImageIv;
  public final android.widget.ImageView clockIconIv;
  public final android.view.View isInitialized;
  public final android.widget.FrameLayout timerLayout;
  public final android.widget.TextView timerTextTv;
  public final android.widget.TextView timerTimeTv;

  protected SuperGroupBannerCardItemBinding(Object bindingComponent, View root, int localFieldCount, android.widget.ImageView bannerImageIv, android.widget.ImageView clockIconIv, android.view.View isInitialized, android.widget.FrameLayout timerLayout, android.widget.TextView timerTextTv, android.widget.TextView timerTimeTv) {
    super(bindingComponent, root, localFieldCount);
    this.bannerImageIv = bannerImageIv;
    this.clockIconIv = clockIconIv;
    this.isInitialized = isInitialized;
    this.timerLayout = timerLayout;
    this.timerTextTv = timerTextTv;
    this.timerTimeTv = timerTimeTv;
  }

  public static SuperGroupBannerCardItemBinding inflate(LayoutInflater inflater) {
    // No parent and attachToRoot false: the returned binding's root is inflated without being
    // added to any parent.
    return inflate(inflater, null, false);
  }

  public static SuperGroupBannerCardItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<SuperGroupBannerCardItemBinding>inflateInternal(inflater, R.layout.super_group_banner_card_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
