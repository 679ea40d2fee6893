package profile;

import android.os.Bundle;

import com.dornerio.tbapp.base.BaseFragment;

/**
 * The settings screen's profile tab. Its arguments carry the drawer navigation value
 * ("dashboard_drawer_navigation", may be null).
 */
public class ProfileFragment extends BaseFragment {

    public static ProfileFragment newInstance(final Bundle bundle) {
        final ProfileFragment profileFragment = new ProfileFragment();
        if (bundle != null) {
            profileFragment.setArguments(bundle);
        }
        return profileFragment;
    }
}
