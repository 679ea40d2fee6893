/*
 * Keeps the views of the test quiz screen as public final fields set once by the constructor,
 * including four included-layout bindings. The constructor's parameters run in the same order as
 * the first thirty-two fields. The last five fields are second names for objects already passed
 * in, so each pair of names reads the same object. Nothing here looks a view up or observes data;
 * the constructor only stores what a subclass hands it.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * The views of TestQuizBinding's layout as fields, in the order its constructor takes them (the generated
 * binding TestQuizBinding extends it).
 */
public abstract class TestQuizBaseBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout resetConfirmLayout;
  public final android.widget.TextView areYouSureResetTv;
  public final com.google.android.material.button.MaterialButton backMb;
  /**
   * Typed as a plain View, so callers reach only View methods on it without a cast.
   */
  public final android.view.View calculatorView;
  public final com.google.android.material.button.MaterialButton clear;
  public final androidx.constraintlayout.widget.ConstraintLayout confirmLayout;
  /**
   * An included layout's binding rather than a single view; errorState refers to the same object.
   */
  public final binding.EmptyStateErrorBinding emptyStateError;
  public final android.widget.LinearLayout languageInfoTooltipLl;
  public final android.widget.TextView languageInfoTooltipTv;
  public final com.google.android.material.button.MaterialButton markNextMb;
  public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
  public final com.google.android.material.button.MaterialButton noMb;
  /**
   * An included binding shared with noNetworkState, so changes through either name reach the same
   * views.
   */
  public final binding.EmptyStateBinding emptyStateNoNetwork;
  /**
   * An included binding shared with loadingState; both names hold one reference.
   */
  public final ErrorStateBinding shimmerLoading;
  public final com.google.android.material.button.MaterialButton resetMb;
  public final android.widget.ScrollView resetPromptLayout;
  public final com.google.android.material.button.MaterialButton saveNextMb;
  public final com.google.android.material.tabs.TabLayout tabLayout;
  public final androidx.recyclerview.widget.RecyclerView summaryRv;
  /**
   * Also a plain View, so it offers only View methods without a cast.
   */
  public final android.view.View shadow;
  public final android.widget.TextView summaryTv;
  public final androidx.fragment.app.FragmentContainerView testAnalysisNavigationDrawerFragment;
  /**
   * The same pager is reachable as viewPager, so an adapter or page set through one name is seen
   * through the other.
   */
  public final androidx.viewpager2.widget.ViewPager2 testVp;
  public final binding.ShimmerBinding toolbar;
  public final android.widget.TextView warningConfirmationTv;
  public final android.widget.TextView resetMessageTv;
  public final android.widget.TextView warningDescription2;
  public final android.widget.TextView warningDescription3;
  public final android.widget.TextView warningTitleTv;
  public final android.widget.TextView warningTitleTv2;
  public final android.widget.TextView warningTitleTv3;
  public final com.google.android.material.button.MaterialButton yesMb;
  // The fragment reads these views under a second name as well.
  public final binding.EmptyStateErrorBinding errorState;
  /**
   * The same reference as emptyStateNoNetwork, assigned at the end of the constructor.
   */
  public final binding.EmptyStateBinding noNetworkState;
  public final ErrorStateBinding loadingState;
  public final android.widget.TextView languageInfoTv;
  public final androidx.viewpager2.widget.ViewPager2 viewPager;

  /**
   * Takes the views by position, so a subclass must pass them in this exact order. Two views of
   * the same type swapped in the call still compile but land in each other's fields. Null
   * arguments are stored as they come.
   */
  protected TestQuizBaseBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout resetConfirmLayout,
      android.widget.TextView areYouSureResetTv,
      com.google.android.material.button.MaterialButton backMb,
      android.view.View calculatorView,
      com.google.android.material.button.MaterialButton clear,
      androidx.constraintlayout.widget.ConstraintLayout confirmLayout,
      binding.EmptyStateErrorBinding emptyStateError,
      android.widget.LinearLayout languageInfoTooltipLl,
      android.widget.TextView languageInfoTooltipTv,
      com.google.android.material.button.MaterialButton markNextMb,
      androidx.drawerlayout.widget.DrawerLayout drawerLayout,
      com.google.android.material.button.MaterialButton noMb,
      binding.EmptyStateBinding emptyStateNoNetwork,
      ErrorStateBinding shimmerLoading,
      com.google.android.material.button.MaterialButton resetMb,
      android.widget.ScrollView resetPromptLayout,
      com.google.android.material.button.MaterialButton saveNextMb,
      com.google.android.material.tabs.TabLayout tabLayout,
      androidx.recyclerview.widget.RecyclerView summaryRv,
      android.view.View shadow,
      android.widget.TextView summaryTv,
      androidx.fragment.app.FragmentContainerView testAnalysisNavigationDrawerFragment,
      androidx.viewpager2.widget.ViewPager2 testVp,
      binding.ShimmerBinding toolbar,
      android.widget.TextView warningConfirmationTv,
      android.widget.TextView resetMessageTv,
      android.widget.TextView warningDescription2,
      android.widget.TextView warningDescription3,
      android.widget.TextView warningTitleTv,
      android.widget.TextView warningTitleTv2,
      android.widget.TextView warningTitleTv3,
      com.google.android.material.button.MaterialButton yesMb) {
    super(bindingComponent, root, localFieldCount);
    this.resetConfirmLayout = resetConfirmLayout;
    this.areYouSureResetTv = areYouSureResetTv;
    this.backMb = backMb;
    this.calculatorView = calculatorView;
    this.clear = clear;
    this.confirmLayout = confirmLayout;
    this.emptyStateError = emptyStateError;
    this.languageInfoTooltipLl = languageInfoTooltipLl;
    this.languageInfoTooltipTv = languageInfoTooltipTv;
    this.markNextMb = markNextMb;
    this.drawerLayout = drawerLayout;
    this.noMb = noMb;
    this.emptyStateNoNetwork = emptyStateNoNetwork;
    this.shimmerLoading = shimmerLoading;
    this.resetMb = resetMb;
    this.resetPromptLayout = resetPromptLayout;
    this.saveNextMb = saveNextMb;
    this.tabLayout = tabLayout;
    this.summaryRv = summaryRv;
    this.shadow = shadow;
    this.summaryTv = summaryTv;
    this.testAnalysisNavigationDrawerFragment = testAnalysisNavigationDrawerFragment;
    this.testVp = testVp;
    this.toolbar = toolbar;
    this.warningConfirmationTv = warningConfirmationTv;
    this.resetMessageTv = resetMessageTv;
    this.warningDescription2 = warningDescription2;
    this.warningDescription3 = warningDescription3;
    this.warningTitleTv = warningTitleTv;
    this.warningTitleTv2 = warningTitleTv2;
    this.warningTitleTv3 = warningTitleTv3;
    this.yesMb = yesMb;
    // The aliases are set last and copied from the parameters. Because they are final, they can
    // never point at different objects than the fields they mirror.
    this.errorState = emptyStateError;
    this.noNetworkState = emptyStateNoNetwork;
    this.loadingState = shimmerLoading;
    // languageInfoTv is the tooltip's text view under a second name, not a separate view.
    this.languageInfoTv = languageInfoTooltipTv;
    this.viewPager = testVp;
  }

}
