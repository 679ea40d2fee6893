package app.testseries.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of ReattemptTabsBinding's layout as fields, in the order its constructor takes them (the generated
 * binding ReattemptTabsBinding extends it).
 */
public abstract class ToolbarIncludeBinding extends ViewDataBinding {
  public final com.google.android.material.tabs.TabLayout tabs;
  public final app.databinding2.ToolbarBinding toolbar;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected ToolbarIncludeBinding(Object bindingComponent, View root, int localFieldCount,
      com.google.android.material.tabs.TabLayout tabs,
      app.databinding2.ToolbarBinding toolbar,
      androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

}
