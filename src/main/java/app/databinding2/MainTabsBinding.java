/*
 * Abstract binding for a tabbed screen that holds a divider, a ConstraintLayout, a content frame,
 * a TabLayout and a ViewPager2, plus two nested binding objects for a toolbar include and a
 * navigation include. A subclass passes all seven to the protected constructor, which stores each
 * one as given after ViewDataBinding's own setup.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.studybinding.FooterBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class MainTabsBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  /**
   * This field is a binding object typed FooterBinding, not a view, so its views are reached
   * through it.
   */
  @NonNull
  public final FooterBinding toolbarInclude;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * This is a second nested binding; its views are reached through it.
   */
  @NonNull
  public final NavigationBarBinding navigationInclude;

  protected MainTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, FooterBinding toolbarInclude, ConstraintLayout rootLayout,
      FrameLayout contentFrame, TabLayout tabLayout, ViewPager2 pager,
      NavigationBarBinding navigationInclude) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.toolbarInclude = toolbarInclude;
    this.rootLayout = rootLayout;
    this.contentFrame = contentFrame;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.navigationInclude = navigationInclude;
  }
}
