/*
 * Holds the filter screen's views, set once in the constructor: a ViewPager2, a TabLayout and the
 * bottom bar. The bottom bar comes as the included layout's own DoubtFilterBottomBarBinding rather
 * than a plain view, so its views are reached through that binding.
 */
package app.doubt.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of global_doubt_filter_fragment.xml: the views its callers use, as fields (the generated binding GlobalDoubtFilterFragmentBindingImpl extends it).
 */
public abstract class GlobalDoubtFilterFragmentBinding extends ViewDataBinding {
  public final doubtbinding.DoubtFilterBottomBarBinding bottomBar;
  public final androidx.viewpager2.widget.ViewPager2 pager;
  public final com.google.android.material.tabs.TabLayout tabLayout;

  protected GlobalDoubtFilterFragmentBinding(Object bindingComponent, View root, int localFieldCount, doubtbinding.DoubtFilterBottomBarBinding bottomBar, androidx.viewpager2.widget.ViewPager2 pager, com.google.android.material.tabs.TabLayout tabLayout) {
    super(bindingComponent, root, localFieldCount);
    this.bottomBar = bottomBar;
    this.pager = pager;
    this.tabLayout = tabLayout;
  }
}
