/*
 * The pass tab of the settings screen shows days left, expiry date, a renew or buy link and a
 * summary of group passes. In onCreate the fragment builds a PassSettingsPresenter, and that
 * presenter's constructor calls setPresenter on the fragment, which is how the presenter field
 * gets set. In onStart the presenter's start() pushes text into the views through the three set*
 * methods, and then the fragment begins observing the presenter's group-pass LiveData. Views are
 * bound in onCreateView, so start() relies on them already existing. The fragment is on EventBus
 * from onResume until onDestroy.
 */
package dashboard.settings;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.android.ui.activities.dashboard.passes.PassesActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.libs.utils.groupPasses.details.models.groupDetails.GroupPassesDetailsResponse;
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay;

import de.greenrobot.event.EventBus;

public class PassSettingsFragment extends BaseFragment implements PassSettingsView, View.OnClickListener {

    /*
    Declarations
     */
    TextView daysRemainingView;
    TextView renewOrBuyView;
    TextView expiryDateView;
    TextView totalPassesView;
    TextView activatedPassesView;
    RelativeLayout groupPassesLayout;

    /**
     * Set only through setPresenter. If onCreate finds it already set, that presenter is kept.
     */
    private GroupPassesDataSource presenter;


    /**
     * The Bind click listeners.
     */
    private void bindClickListeners() {
        // The renew or buy link always opens the passes screen. The manage-group-pass view is
        // wired separately in onViewCreated.
        renewOrBuyView.setOnClickListener(this::onRenewClicked);
    }

    @Override
    public void setRenewButtonText(final int stringToSet) {
        String mystring = getResources().getString(stringToSet);
        SpannableString content = new SpannableString(mystring);
        // Underlines the whole string, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        renewOrBuyView.setText(content);
    }

    private void showGroupPassSummary(GroupPassesDetailsResponse groupPassesDetailsResponse) {
        // The group-pass block is made visible only when the purchase list is non-null and has at
        // least one entry; otherwise its visibility is left unchanged.
        if (groupPassesDetailsResponse.getData().getGroupPurchases() != null && groupPassesDetailsResponse.getData().getGroupPurchases().size() > 0) {
            groupPassesLayout.setVisibility(View.VISIBLE);
            // Builds labels such as "Total Pass (4)" and "Activated (2)" from the response's
            // counts.
            totalPassesView.setText("Total Pass (" + groupPassesDetailsResponse.getTotalPasses() + ")");
            activatedPassesView.setText("Activated (" + groupPassesDetailsResponse.getActivatedPasses() + ")");
        }
    }


    /**
     * On renew clicked.
     *
     * @param view the view
     */
    private void onRenewClicked(View view) {
        openPasses();
    }


    /**
     * New instance pass settings fragment.
     *
     * @param bundle the arguments
     * @return the pass settings fragment
     */
    public static PassSettingsFragment newInstance(final Bundle bundle) {

        final PassSettingsFragment passSettingsFragment = new PassSettingsFragment();

        // A null bundle leaves the fragment with no arguments. The settings pager creates this tab
        // that way.
        if (bundle != null) {
            passSettingsFragment.setArguments(bundle);
        }
        return passSettingsFragment;
    }

    private void observeGroupPasses() {
        // Bound to the view lifecycle, so updates stop when the view is destroyed. Because this is
        // called from onStart, each start adds a new observer.
        presenter.getGroupPassesDetails().observe(getViewLifecycleOwner(), this::showGroupPassSummary);
    }

    /**
     * Open passes.
     */
    public void openPasses() {
        // The activity comes from getActivity(), so this runs while the fragment is attached.
        PassesActivity.Companion.start(getActivity());
    }

    @Override
    public void setPresenter(GroupPassesDataSource presenter) {
        // Called from the PassSettingsPresenter constructor.
        this.presenter = presenter;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The new presenter is not stored here; it attaches itself through setPresenter from its
        // constructor.
        if (this.presenter == null)
            new PassSettingsPresenter(getContext(), this, new PassMetaProvider(getActivity()), new ContextHolder(getActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tbpass_settings, container, false);

        this.daysRemainingView = rootView.findViewById(R.id.days_remaining_value);
        this.renewOrBuyView = rootView.findViewById(R.id.renewOrBuy);
        this.expiryDateView = rootView.findViewById(R.id.expiry_date_value);
        this.totalPassesView = rootView.findViewById(R.id.total_group_pass_tv);
        this.activatedPassesView = rootView.findViewById(R.id.activated_group_pass_tv);
        this.groupPassesLayout = rootView.findViewById(R.id.group_passes_rl);

        // Must run after the views above are found, because it sets a listener on renewOrBuyView.
        bindClickListeners();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onResume.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers events to methods named like this one on the main thread.
     */
    public void onEventMainThread(final EventGsonPaymentRazorpay event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs many times, so the check prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // start() fills the view texts; it needs the presenter from onCreate and the views from
        // onCreateView.
        presenter.start();
        observeGroupPasses();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.manage_group_pass_tv).setOnClickListener(this);
    }

    @Override
    public void setDaysLeftText(String string) {
        daysRemainingView.setText(string);
    }

    @Override
    public void setExpiryDateText(String string) {
        expiryDateView.setText(string);
    }
}
