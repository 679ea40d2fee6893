/*
 * Holds a TabLayout, a ViewPager2 and an overlay view, each stored once by the constructor.
 * Nothing here links the tabs to the pages; that is left to the code that uses the binding.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
  @NonNull
  public final View overlayView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View overlayView, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.overlayView = overlayView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
