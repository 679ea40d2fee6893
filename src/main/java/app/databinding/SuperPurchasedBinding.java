package app.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of layout fragment_super_purchased that its callers use.
 * The layout's generated binding, FragmentSuperPurchasedBinding, fills each field once from the inflated views.
 */
public abstract class SuperPurchasedBinding extends ViewDataBinding {

    public final ViewPager2 superPurchasedVp;

    public final TabLayout superPurchasedTl;

    protected SuperPurchasedBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 superPurchasedVp, TabLayout superPurchasedTl) {
        super(bindingComponent, root, localFieldCount);
        this.superPurchasedVp = superPurchasedVp;
        this.superPurchasedTl = superPurchasedTl;
    }
}
