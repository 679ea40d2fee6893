package profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.libs.DateUtils3;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.models.events.EventGsonStudent;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.userprofile.edit.EditProfileActivity;

import app.prefs.AppPrefs;
import app.userprofile.edit.EditProfileFragment;
import app.ui.util.ImageUtils;
import de.greenrobot.event.EventBus;

/**
 * The settings screen's profile tab. Its arguments carry the drawer navigation value
 * ("dashboard_drawer_navigation", may be null). It shows the stored student (picture, name, date of
 * birth, state; name, birth date and picture as the profile last saved them), again whenever it
 * resumes (back from EditProfileActivity, which its edit button opens) and when the settings
 * screen's fetch of the student posts the new one.
 */
public class ProfileFragment extends BaseFragment {

    public static ProfileFragment newInstance(final Bundle bundle) {
        final ProfileFragment profileFragment = new ProfileFragment();
        if (bundle != null) {
            profileFragment.setArguments(bundle);
        }
        return profileFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        view.findViewById(R.id.edit_profile_btn).setOnClickListener(v -> startActivity(new Intent(getContext(), EditProfileActivity.class)));
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The profile as last saved: the edit screen stores its name, birth date and picture under their own keys.
        Student student = AppPrefs.getStudent();
        student.name = AppPrefs.getName();
        student.dob = AppPrefs.getDob();
        student.image = AppPrefs.getDpUrl();
        showStudent(student);
    }

    public void onEventMainThread(EventGsonStudent event) {
        if (event.success && event.data != null) showStudent(event.data);
    }

    private void showStudent(Student student) {
        View view = getView();
        if (view == null) return;
        ((TextView) view.findViewById(R.id.profile_name_tv)).setText(student.name);
        showDetail(view.findViewById(R.id.profile_dob_tv), R.string.settings_dob, readableDob(student.dob));
        showDetail(view.findViewById(R.id.profile_state_tv), R.string.settings_state, student.location == null ? null : student.location.stateName);
        ImageUtils.load(requireContext(), (ImageView) view.findViewById(R.id.profile_image_iv), student.image);
    }

    /** The birth date as the edit form shows it (dd/MM/yyyy); none for the server's two "not set" values. */
    private static String readableDob(String dob) {
        if (EditProfileFragment.DEFAULT_DOB_1970.equals(dob) || EditProfileFragment.DEFAULT_DOB_0001.equals(dob)) return null;
        Date date = DateUtils3.parse(dob);
        return date == null ? dob : new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
    }

    /** A detail the student has not given stays hidden. */
    public static void showDetail(TextView view, int format, String value) {
        view.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        view.setText(TextUtils.isEmpty(value) ? "" : view.getContext().getString(format, value));
    }
}
