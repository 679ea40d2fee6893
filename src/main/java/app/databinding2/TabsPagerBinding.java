/*
 * Binds a tabbed screen: a TabLayout, a ViewPager2, a divider, a container and root layout, plus
 * three nested bindings for header, footer and next-activity card. A subclass supplies every part,
 * and the constructor stores each one in a final field after ViewDataBinding is set up.
 */
package app.databinding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.studybinding.FooterBinding;
import binding.IncludedBinding;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsPagerBinding extends ViewDataBinding {

  @NonNull public final FrameLayout containerLayout;

  /**
   * The tabs and pager are stored separately and are not linked here; a mediator such as
   * TabLayoutMediator must connect them.
   */
  @NonNull public final TabLayout tabLayout;

  @NonNull public final ViewPager2 viewPager;

  @NonNull public final View dividerView;

  /**
   * headerBinding and footerBinding are binding objects, not views; their child views are reached
   * through them.
   */
  @NonNull public final ButtonCardBinding headerBinding;

  @NonNull public final FooterBinding footerBinding;

  @NonNull public final ConstraintLayout rootLayout;

  /** The next-activity card above the tabs. */
  @NonNull public final IncludedBinding nextActivityUI;

  /**
   * The three nested-binding parameters differ in type, so only the view parameters risk an
   * unnoticed swap.
   */
  protected TabsPagerBinding(@Nullable Object bindingComponent,
      @NonNull View root, int localFieldCount, @NonNull FrameLayout containerLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager,
      @NonNull View dividerView, @NonNull ButtonCardBinding headerBinding,
      @NonNull FooterBinding footerBinding, @NonNull ConstraintLayout rootLayout,
      @NonNull IncludedBinding nextActivityUI) {
    super(bindingComponent, root, localFieldCount);
    this.containerLayout = containerLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.dividerView = dividerView;
    this.headerBinding = headerBinding;
    this.footerBinding = footerBinding;
    this.rootLayout = rootLayout;
    this.nextActivityUI = nextActivityUI;
  }
}
