/*
 * The settings screen has three tabs (profile, account and pass) in a ViewPager2 with a TabLayout.
 * onCreate reads a navigation tab argument. onCreateView builds the pager and picks the starting
 * tab from preferences and arguments. onStart registers on EventBus, tracks the screen and creates
 * the StudentApi that fetches student details and constants. The logout menu item and the
 * API-endpoint event both clear the session and use that StudentApi, so they rely on onStart
 * having run. The view model, which logout clears, exists only once onViewCreated has run.
 */
package dashboard.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.AnalyticsConfig;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.models.events.EventBusVo;
import com.dornerio.tbapp.models.events.EventGsonConstants;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.repo.repositories.SessionRepo;
import com.dornerio.tbapp.resource_module.R;

import app.valtara.AppContextProvider;
import prefs.UserSession;
import app.prefs.AppPrefs;
import app.zaltetia.BaseObreDexModule;
import app.zaltetia.Toggleable;
import app.network2.ResponseCallback;
import app.network2.StudentApi;
import app.ui.util.ViewUtils;
import app.ui.util.WorkScheduler;

import events.ScreenViewEvent;

import io.intercom.android.sdk.Intercom;

import de.greenrobot.event.EventBus;

import rateus.RateUsManager;

import endpoints.ApiEndpoint;

public class SettingsFragment extends BaseFragment {

    public static final String TAG = SettingsFragment.class.getSimpleName();
    /**
     * Tab to open on the first view creation. It is reset to 0 after use so later view recreations
     * do not jump again.
     */
    public Integer navLocation = 0;
    StudentApi studentApi;
    private SettingsViewModel viewModel;
    /**
     * Cast when the fragment is constructed. If the application does not implement Toggleable,
     * this throws a ClassCastException.
     */
    Toggleable toggleable = (Toggleable) BaseObreDexModule.INSTANCE.getApplication();

    TabLayout tabLayout;

    ViewPager2 viewPager;

    /**
     * Kept across view recreations while the fragment lives, and released in onDestroy.
     */
    SettingsPagerAdapter adapter;

    private void resetViewModel() {
        viewModel.clearAllTablesData();
    }

    private void readNavLocationArgument() {
        final BaseBundle arguments = getArguments();
        if (arguments != null) {
             // getInt returns 0 when the key is missing, which means no tab jump.
             navLocation = arguments.getInt("Nav Location");
        }
    }

    private void configureTab(TabLayout.Tab tab, int position) {
        tab.setText(this.getTabTitle(position));
    }

    private void logoutIntercom() {
        if (AnalyticsConfig.INSTANCE.isIntercomEnabled()) {
            Intercom.client().logout();
        }
    }

    private void initViewModel() {
        // Scoped to this fragment. It is created in onViewCreated, so resetViewModel fails before
        // then.
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);
    }

    public String getTabTitle(int position) {
        // Titles follow the pager order 0, 1, 2. Any other position gets an empty title.
        switch (position) {
            case 0:
                return getString(R.string.settings_profile_title);
            case 1:
                return getString(R.string.settings_account_title);
            case 2:
                return getString(R.string.settings_pass_title);

        }
        return "";
    }

    public void registerPageChangeListener() {
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Each selected page is broadcast on EventBus with its index, so other screens can
                // react to the active tab.
                EventBusVo eventBusVo = new EventBusVo("active_view_pager", position);
                EventBus.getDefault().post(eventBusVo);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        };

        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readNavLocationArgument();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears any items already in the menu before this fragment's settings menu is inflated.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.setting, menu);
        // The rate-us action is shown only while the app has not been rated.
        if (RateUsManager.INSTANCE.isRated()) {
            menu.findItem(com.dornerio.tbapp.ui.R.id.action_rateus_setting).setVisible(false);
        } else {
            menu.findItem(com.dornerio.tbapp.ui.R.id.action_rateus_setting).setVisible(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_settings, container, false);
        tabLayout = rootView.findViewById(com.dornerio.tbapp.R.id.tl_settings_tab);
        viewPager = rootView.findViewById(com.dornerio.tbapp.R.id.vp_settings);
        setHasOptionsMenu(true);
        ViewUtils.applyStyle(rootView);
        // This flag comes from the activity's own preferences, while the profile flags come from
        // the shared "local_shared_preference" file.
        boolean isThemeChanged = this.getActivity().getPreferences(Context.MODE_PRIVATE).getBoolean("theme_changed_recently", false);

        SharedPreferences prefs = AppContextProvider.getApplication().getApplicationContext().getSharedPreferences("local_shared_preference", Context.MODE_PRIVATE);
        boolean isOnlyMobileMissing = prefs.getBoolean("only_mobile_missing", false);
        boolean isComingFromCompleteProfile = prefs.getBoolean("came_from_complety_your_profile", false);

        if (adapter == null)
            adapter = new SettingsPagerAdapter(getActivity(), getArguments() != null ? getArguments().getString("dashboard_drawer_navigation") : null);

        viewPager.setAdapter(adapter);
        // With three pages, a limit of 3 keeps every tab alive off screen.
        viewPager.setOffscreenPageLimit(3);
        new TabLayoutMediator(tabLayout, viewPager, this::configureTab).attach();

        // Later setCurrentItem calls win. A non-zero navLocation overrides the theme and profile jumps, and
        // "useremail_edit" finally forces the account tab.
        if (isThemeChanged) {
            viewPager.setCurrentItem(1);
        }
        if (isOnlyMobileMissing && isComingFromCompleteProfile) {
            // The came-from-profile flag is cleared with a synchronous commit, so the jump to the
            // account tab happens only once per visit.
            SharedPreferences.Editor edit = prefs.edit();
            edit.putBoolean("came_from_complety_your_profile", false);
            edit.commit();
            viewPager.setCurrentItem(1);
        }
        registerPageChangeListener();
        if (navLocation != 0) {
            viewPager.setCurrentItem(navLocation);
        }
        // Resets after use, whether or not a jump happened.
        navLocation = 0;
        if (getArguments() != null && getArguments().getString("dashboard_drawer_navigation") != null && getArguments().getString("dashboard_drawer_navigation").equals("useremail_edit")) {
            viewPager.setCurrentItem(1);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        adapter = null;

        // Matches the guarded registration in onStart.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    // Switches the selected API endpoint and clears the current session.
    public void onEventMainThread(final ApiEndpoint event) {
        // Steps run in a fixed order: drop the session repository instance, track the event, clear
        // the session, save the new endpoint value, then clear student data, log out of Intercom
        // and deactivate the toggle.
        SessionRepo.Companion.clearInstance();

        Analytics.track(Analytics.AnalyticsProvider.WEB_ENGAGE, getActivity());
        UserSession.INSTANCE.clearSession(getActivity());
        AppPrefs.setSelectedApiEndPoints(event.getValue());

        // studentApi is created in onStart, so this event must arrive after onStart.
        studentApi.clearData(getActivity());
        logoutIntercom();
        toggleable.setActive(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == com.dornerio.tbapp.ui.R.id.logout) {
            // Logout clears the session and student data, logs out of Intercom, empties the view
            // model tables and, while a context is present, cancels all scheduled work.
            Log.e("Event: ", "logout");

            Analytics.track(Analytics.AnalyticsProvider.WEB_ENGAGE, getActivity());
            UserSession.INSTANCE.clearSession(getActivity());
            studentApi.clearData(getActivity());
            logoutIntercom();
            resetViewModel();
            // Only the work cancellation is guarded against a detached fragment; the earlier calls
            // still use getActivity() directly.
            if (getContext() != null) {
                WorkScheduler.INSTANCE.cancelAllWork(getContext());
            }

        } else if (i == com.dornerio.tbapp.ui.R.id.action_rateus_setting) {
            RateUsManager.INSTANCE.show(getContext(), getActivity().getSupportFragmentManager(), true, null);
        }

        // Both handled items still fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times, so the check avoids a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        Analytics.trackScreen(
                new ScreenViewEvent(
                        "Settings",
                        "Settings",
                        false
                ),
                getActivity()
        );

        // A new StudentApi is made on every start, replacing the instance used by logout and the
        // endpoint handler.
        studentApi = new StudentApi();
        // Loads student details with no visible loading UI and passes the remaining token lifetime
        // from AppPrefs.
        studentApi.fetchStudentDetails(
                "SettingsFragment",
                getContext(),
                LoadingInterface.DUMMY,
                AppPrefs.getTokenRemainingSeconds(),
                null
        );

        studentApi.fetchConstants(getContext(), new ResponseCallback<EventGsonConstants>() {
            @Override
            public void onSuccess(EventGsonConstants data) {
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewModel();
    }
}
