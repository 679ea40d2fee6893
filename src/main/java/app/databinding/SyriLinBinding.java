package app.databinding;

import android.view.View;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of layout layout_super_landing_v2 that its callers use.
 * The layout's generated binding, LayoutSyriLinV2Binding, fills each field once from the inflated views.
 */
public abstract class SyriLinBinding extends ViewDataBinding {

    public final TabLayout tabLayout;

    public final ComposeView bannerComposeView;

    public final ViewPager2 viewPager;

    protected SyriLinBinding(Object bindingComponent, View root, int localFieldCount, TabLayout tabLayout, ComposeView bannerComposeView, ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabLayout = tabLayout;
        this.bannerComposeView = bannerComposeView;
        this.viewPager = viewPager;
    }
}
