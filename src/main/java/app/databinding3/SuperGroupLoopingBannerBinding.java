package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of super_group_looping_banner_item.xml that its callers use, as fields (the generated binding SuperGroupLoopingBannerItemBinding extends it).
 */
public abstract class SuperGroupLoopingBannerBinding extends ViewDataBinding {
  public final com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator indicator;
  public final com.asksira.loopingviewpager.LoopingViewPager viewpager;

  protected SuperGroupLoopingBannerBinding(Object bindingComponent, View root, int localFieldCount,
      com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator indicator,
      com.asksira.loopingviewpager.LoopingViewPager viewpager) {
    super(bindingComponent, root, localFieldCount);
    this.indicator = indicator;
    this.viewpager = viewpager;
  }

}
