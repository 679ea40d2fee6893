/*
 * Abstract binding base for a layout with a DrawerLayout, a TestQuestionsTabsRecyclerView, a
 * TestCustomDurationViewPager, a fragment container and a filter control with an empty-filter
 * state. It stores twenty-one references, four of them bindings of included layouts. All are set
 * once by the constructor from a concrete subclass, and the class does no observing or rebinding
 * itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import binding.TestTabsBinding;
import app.databinding.ItemEmptyStateForFilterBinding;
import binding.ToolbarBinding;

import com.dornerio.tbapp.test.solutions.utils.TestCustomDurationViewPager;
import com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView;

public abstract class TestSolutionsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dividerLayout;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final LinearLayout tabLayout;

  @NonNull
  public final View separatorView;

  @NonNull
  public final FragmentContainerView durationFragment;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView previousIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final LinearLayout mainLayout;

  /**
   * testTabs, durationBinding, toolbarBinding and emptyFilterLayout are bindings of included
   * layouts; their views are reached through these objects.
   */
  @NonNull
  public final TestTabsBinding testTabs;

  @NonNull
  public final TestQuestionsTabsRecyclerView tabsRecycler;

  @NonNull
  public final TestDurationBinding durationBinding;

  @NonNull
  public final TestCustomDurationViewPager durationPager;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View filterButton;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final View emptyFilterContainer;

  @NonNull
  public final ItemEmptyStateForFilterBinding emptyFilterLayout;

  /**
   * Also a plain View rather than a binding, unlike the other included layouts above.
   */
  @NonNull
  public final View calculatorInclude;

  /**
   * Parameter order is the contract with the subclass. Four LinearLayouts, five plain Views and
   * two ImageViews share types, so a swap within one type compiles but binds the wrong view.
   */
  protected TestSolutionsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dividerLayout, FrameLayout containerFrame, LinearLayout tabLayout,
      View separatorView, FragmentContainerView durationFragment, LinearLayout contentLayout,
      ImageView previousIcon, TextView titleText, View bottomDivider, LinearLayout mainLayout,
      TestTabsBinding testTabs, TestQuestionsTabsRecyclerView tabsRecycler,
      TestDurationBinding durationBinding, TestCustomDurationViewPager durationPager,
      DrawerLayout drawer, ToolbarBinding toolbarBinding, View filterButton, ImageView filterIcon,
      View emptyFilterContainer, ItemEmptyStateForFilterBinding emptyFilterLayout, View calculatorInclude) {
    // The base is built first, so these fields are unset while ViewDataBinding's constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerLayout = dividerLayout;
    this.containerFrame = containerFrame;
    this.tabLayout = tabLayout;
    this.separatorView = separatorView;
    this.durationFragment = durationFragment;
    this.contentLayout = contentLayout;
    this.previousIcon = previousIcon;
    this.titleText = titleText;
    this.bottomDivider = bottomDivider;
    this.mainLayout = mainLayout;
    this.testTabs = testTabs;
    this.tabsRecycler = tabsRecycler;
    this.durationBinding = durationBinding;
    this.durationPager = durationPager;
    this.drawer = drawer;
    this.toolbarBinding = toolbarBinding;
    this.filterButton = filterButton;
    this.filterIcon = filterIcon;
    this.emptyFilterContainer = emptyFilterContainer;
    this.emptyFilterLayout = emptyFilterLayout;
    this.calculatorInclude = calculatorInclude;
  }
}
