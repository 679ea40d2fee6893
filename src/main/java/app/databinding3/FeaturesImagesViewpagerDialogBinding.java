/*
 * Holds the views of an image pager dialog as final fields set by the subclass constructor: a
 * close button, a page counter, a tab strip and a ViewPager2.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The binding of features_images_viewpager_dialog.xml: the views its callers use, as fields (the generated binding TestSeriesFeatureBinding extends it).
 */
public abstract class FeaturesImagesViewpagerDialogBinding extends ViewDataBinding {
  public final android.widget.Button closeButton;
  public final android.widget.TextView pageCounterText;
  /**
   * TabLayout and ViewPager2 are separate fields; nothing here connects them to each other or to
   * pageCounterText.
   */
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  protected FeaturesImagesViewpagerDialogBinding(Object bindingComponent, View root, int localFieldCount, android.widget.Button closeButton, android.widget.TextView pageCounterText, com.google.android.material.tabs.TabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.closeButton = closeButton;
    this.pageCounterText = pageCounterText;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
