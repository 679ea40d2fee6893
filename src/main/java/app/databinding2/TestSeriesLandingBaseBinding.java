/*
 * Holds the sixteen views and nested bindings of a test series landing screen as final fields.
 * These are the app bar parts and toolbar, a ComposeView, a tab layout with its ViewPager2, the
 * unlock button and card, and four included layouts held as their own bindings. The constructor
 * hands the binding component, root and local field count to ViewDataBinding, then assigns each
 * argument to the field of the same name.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of TestSeriesLandingBinding's layout as fields, in the order its constructor takes them (the generated
 * binding TestSeriesLandingBinding extends it).
 */
public abstract class TestSeriesLandingBaseBinding extends ViewDataBinding {
  public final android.widget.LinearLayout appbarLl;
  public final androidx.compose.ui.platform.ComposeView composeView;
  public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
  public final androidx.constraintlayout.widget.ConstraintLayout view2;
  /**
   * Four included layouts are held as bindings, two from this package and two from
   * app.testseries.binding. Callers reach their inner views through the nested binding rather than
   * by an id lookup on the root.
   */
  public final ContentIncludeBinding includePassBuyLayout;
  public final IncludeEnrollmentLayoutBinding includeEnrollmentLayout;
  public final app.testseries.binding.TestSeriesBinding includeAppbarState;
  /**
   * This field is typed as the AppBarLayout, not a scrolling view; the tab layout and the pager
   * below it are separate fields.
   */
  public final com.google.android.material.appbar.AppBarLayout testSeriesLandingScrollview;
  public final app.testseries.binding.AboutTestSeriesBaseBinding includeSummaryView;
  public final com.google.android.material.tabs.TabLayout testSeriesTl;
  public final androidx.viewpager2.widget.ViewPager2 testSeriesVp;
  /**
   * Unlike the other include fields, this one is a plain View rather than a binding, so its inner
   * views are not exposed here.
   */
  public final android.view.View testsNotPreparedInclude;
  public final androidx.appcompat.widget.Toolbar toolbar;
  public final com.google.android.material.button.MaterialButton unLockTestSeriesButton;
  public final com.google.android.material.card.MaterialCardView unlockAllTestSeries;
  public final androidx.constraintlayout.widget.ConstraintLayout appbarStateLayout;

  /**
   * Several parameters share a type, including two ConstraintLayouts, so arguments must follow
   * this order exactly; swapping view2 and appbarStateLayout, for example, would still compile.
   */
  protected TestSeriesLandingBaseBinding(Object bindingComponent, View root, int localFieldCount,
      android.widget.LinearLayout appbarLl,
      androidx.compose.ui.platform.ComposeView composeView,
      androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout,
      androidx.constraintlayout.widget.ConstraintLayout view2,
      ContentIncludeBinding includePassBuyLayout,
      IncludeEnrollmentLayoutBinding includeEnrollmentLayout,
      app.testseries.binding.TestSeriesBinding includeAppbarState,
      com.google.android.material.appbar.AppBarLayout testSeriesLandingScrollview,
      app.testseries.binding.AboutTestSeriesBaseBinding includeSummaryView,
      com.google.android.material.tabs.TabLayout testSeriesTl,
      androidx.viewpager2.widget.ViewPager2 testSeriesVp,
      android.view.View testsNotPreparedInclude,
      androidx.appcompat.widget.Toolbar toolbar,
      com.google.android.material.button.MaterialButton unLockTestSeriesButton,
      com.google.android.material.card.MaterialCardView unlockAllTestSeries,
      androidx.constraintlayout.widget.ConstraintLayout appbarStateLayout) {
    super(bindingComponent, root, localFieldCount);
    this.appbarLl = appbarLl;
    this.composeView = composeView;
    this.coordinatorLayout = coordinatorLayout;
    this.view2 = view2;
    this.includePassBuyLayout = includePassBuyLayout;
    this.includeEnrollmentLayout = includeEnrollmentLayout;
    this.includeAppbarState = includeAppbarState;
    this.testSeriesLandingScrollview = testSeriesLandingScrollview;
    this.includeSummaryView = includeSummaryView;
    this.testSeriesTl = testSeriesTl;
    this.testSeriesVp = testSeriesVp;
    this.testsNotPreparedInclude = testsNotPreparedInclude;
    this.toolbar = toolbar;
    this.unLockTestSeriesButton = unLockTestSeriesButton;
    this.unlockAllTestSeries = unlockAllTestSeries;
    this.appbarStateLayout = appbarStateLayout;
  }

}
