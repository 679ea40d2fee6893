package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of looping_banner_item.xml that the banner row uses, as fields (the generated binding
 * databinding.LoopingBannerItemBindingImpl extends it): the full and the slim pager and their
 * indicator.
 */
public abstract class LoopingBannerBinding extends ViewDataBinding {
  public final com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator indicator;
  public final com.asksira.loopingviewpager.LoopingViewPager viewpager;
  public final com.asksira.loopingviewpager.LoopingViewPager viewpagerSlim;

  protected LoopingBannerBinding(Object bindingComponent, View root, int localFieldCount,
      com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator indicator,
      com.asksira.loopingviewpager.LoopingViewPager viewpager,
      com.asksira.loopingviewpager.LoopingViewPager viewpagerSlim) {
    super(bindingComponent, root, localFieldCount);
    this.indicator = indicator;
    this.viewpager = viewpager;
    this.viewpagerSlim = viewpagerSlim;
  }
}
