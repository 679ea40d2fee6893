package account;

import android.os.Bundle;

import com.dornerio.tbapp.base.BaseFragment;

/**
 * The settings screen's account tab. Its arguments carry the drawer navigation value
 * ("dashboard_drawer_navigation", may be null).
 */
public class AccountFragment extends BaseFragment {

    public static AccountFragment newInstance(final Bundle bundle) {
        final AccountFragment accountFragment = new AccountFragment();
        if (bundle != null) {
            accountFragment.setArguments(bundle);
        }
        return accountFragment;
    }
}
