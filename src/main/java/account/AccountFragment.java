package account;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.userprofile.edit.EditProfileActivity;

import app.prefs.AppPrefs;
import profile.ProfileFragment;

/**
 * The settings screen's account tab. Its arguments carry the drawer navigation value
 * ("dashboard_drawer_navigation", may be null). It shows the stored student's email and mobile
 * number, again whenever it resumes; its edit button opens EditProfileActivity, where they change.
 */
public class AccountFragment extends BaseFragment {

    public static AccountFragment newInstance(final Bundle bundle) {
        final AccountFragment accountFragment = new AccountFragment();
        if (bundle != null) {
            accountFragment.setArguments(bundle);
        }
        return accountFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        view.findViewById(R.id.edit_account_btn).setOnClickListener(v -> startActivity(new Intent(getContext(), EditProfileActivity.class)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Student student = AppPrefs.getStudent();
        ProfileFragment.showDetail(requireView().findViewById(R.id.account_email_tv), R.string.settings_email, student.email);
        ProfileFragment.showDetail(requireView().findViewById(R.id.account_mobile_tv), R.string.settings_mobile, student.mobile);
    }
}
