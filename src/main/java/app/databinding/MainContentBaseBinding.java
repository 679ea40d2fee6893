/*
 * Gives callers typed, final handles on seven views of one inflated layout. A subclass finds the
 * views and passes them up through the protected constructor. The constructor stores each view as
 * given and forwards the binding component, root and local field count to ViewDataBinding. No
 * lookup or binding logic happens here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of layout layout_super_landing_v2_trial that its callers use.
 * The layout's generated binding, LayoutSuperLandingV2TrialBinding, fills each field once from the inflated views.
 */
public abstract class MainContentBaseBinding extends ViewDataBinding {

    public final AppBarLayout appBarLayout;

    public final ViewPager2 viewPager;

    public final TabLayout tabLayout;

    public final ComposeView quadeRiaView;

    public final ComposeView cgEntryPointView;

    public final ComposeView purchaseBannerView;

    public final LinearLayout headerLayout;

    /**
     * Assigns each view exactly as passed, with no null check or cast, so a field is null only
     * when the subclass supplied null. localFieldCount goes straight to ViewDataBinding.
     */
    protected MainContentBaseBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ViewPager2 viewPager, TabLayout tabLayout, ComposeView quadeRiaView, ComposeView cgEntryPointView, ComposeView purchaseBannerView, LinearLayout headerLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        this.quadeRiaView = quadeRiaView;
        this.cgEntryPointView = cgEntryPointView;
        this.purchaseBannerView = purchaseBannerView;
        this.headerLayout = headerLayout;
    }
}
