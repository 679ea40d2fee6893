package dashboard.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import profile.ProfileFragment;
import account.AccountFragment;

/**
 * Supplies the three settings tabs to the ViewPager2 and caches each created fragment in an array
 * indexed by position. Repeated createFragment calls for the same position return the cached
 * instance, not a new one. The profile and account tabs get a bundle carrying the drawer
 * navigation string; the pass tab gets no arguments. A position outside 0 to 2 returns null.
 */
public class SettingsPagerAdapter extends FragmentStateAdapter {

    /**
     * Sets both the item count and the size of the fragment cache.
     */
    private static int PAGE_COUNT = 3;
    Fragment[] fragments;
    private Context context;
    String dashboardNavigation;

    public SettingsPagerAdapter(FragmentActivity fragmentActivity, String dashboardNavigation) {
        super(fragmentActivity);
        this.context = fragmentActivity;
        this.fragments = new Fragment[PAGE_COUNT];
        this.dashboardNavigation = dashboardNavigation;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle bundle;
        switch (position) {
            case 0:
                if (fragments[position] == null) {
                    bundle = new Bundle();
                    // A null navigation string is stored under the key as null.
                    bundle.putString("dashboard_drawer_navigation", dashboardNavigation);
                    fragments[position] = ProfileFragment.newInstance(bundle);
                }
                return fragments[position];
            case 1:
                if (fragments[position] == null) {
                    bundle = new Bundle();
                    bundle.putString("dashboard_drawer_navigation", dashboardNavigation);
                    fragments[position] = AccountFragment.newInstance(bundle);
                }
                return fragments[position];
            case 2:
                if (fragments[position] == null)
                    fragments[position] = PassSettingsFragment.newInstance(null);
                return fragments[position];
        }

        return null;
    }

    @Override
    public int getItemCount() {
        return PAGE_COUNT;
    }
}
