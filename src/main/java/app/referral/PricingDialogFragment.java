/*
 * Shows pass plans in a dialog and acts as the PricingView that a PricingPresenterImpl drives.
 * onCreateView binds the views, builds the presenter with a PricingDataSource and
 * PricingCouponHandler for the argument's pass type, prepares the referral redeem callback and
 * registers for coupon events on EventBus. The presenter then calls the view methods to switch
 * panels, fill pass cards, the expiry banner and referral text, and open the referral or mobile
 * verification dialogs. onStart marks the presenter attached, onStop stops it, and onDetach
 * unregisters and detaches. setHostActivity belongs before view creation, because the coupon
 * handler receives the host there.
 */
package app.referral;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.ui.util.ToastUtils;
import app.network2.ResponseCallback;
import app.prefs.AppPrefs;
import app.ui.util.ThemeUtils;

import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.misc.Student;
import com.dornerio.tbapp.models.passes.TBValneTro;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import passcard.PassCardBuilder;

import coupon.CouponCodeVerificationDialog;

import couponevents.CouponEvent;

import pricing.PricingCouponHandler;
import pricing.PricingDataSource;
import pricing.PricingPresenter;
import pricing.PricingPresenterImpl;
import pricing.PricingView;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class PricingDialogFragment extends DialogFragment implements PricingView {

    TextView headerText;
    TextView subheaderText;
    TextView referralText;
    LinearLayout passesContainer;
    LinearLayout myPassesContainer;
    View container;
    View expiryView;
    View emptyErrorContainer;
    View noNetworkContainer;
    View progressBar;
    Toolbar toolbar;
    View flag1View;
    View flag2View;
    TextView expiryHeaderText;
    TextView expirySubheaderText;
    ReferralCodeDialog referralDialog;
    PricingPresenter presenter;
    TextView applyCouponView,changeCouponView;
    RelativeLayout couponSuccessLayout;
    private CouponCodeVerificationDialog loadingDialog;
    /**
     * Set from outside through setHostActivity; showReferralDialog and the redeem callback do
     * nothing while it is null, and verifyMobile requires it to be set.
     */
    BaseActivity hostActivity;
    /**
     * Built in onCreateView and handed to each ReferralCodeDialog that showReferralDialog opens,
     * so redeem results come back to this fragment.
     */
    private ResponseCallback<EventSuccessSimpleGson> redeemCallback;

    /**
     * Notified after a referral code is redeemed successfully, but only when it has been set.
     */
    CouponAppliedListener couponListener;

    public interface CouponAppliedListener{
        void onCouponApplied();
    }

    /**
     * Every instance uses the no-title style with the subscription dialog theme.
     */
    public PricingDialogFragment(){
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.SubscriptionDialogTheme);
    }


    /**
     * Swaps the apply-coupon link for the success layout and confirms with a toast on the host
     * activity.
     */
    @Override
    public void showCouponSuccess() {
            applyCouponView.setVisibility(View.GONE);
            couponSuccessLayout.setVisibility(View.VISIBLE);
            showCouponAppliedToast();

    }

    private void showCouponAppliedToast(){
        ToastUtils.showToast(getHostActivity(), getString(R.string.coupon_applied_successfully));
    }

    /**
     * Returns early once the fragment is detached, since getActivity then has no context for the
     * dialog; each call replaces loadingDialog, so dismissLoading closes only the latest one.
     */
    private void showLoadingDialog(){
        if (!isAdded())
            return;
        loadingDialog = new CouponCodeVerificationDialog(getActivity(), "","","");
        loadingDialog.show();
    }

    /**
     * Each pass gets its own card; the click handler reads the pass back from the clicked view's
     * tag, and a tag of another type is logged instead of crashing the click.
     */
    private void addPassView(LinearLayout container, TBValneTro pass) {
        PassCardBuilder builder = new PassCardBuilder(container);
        builder.bind(pass, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    TBValneTro _pass = (TBValneTro) v.getTag();
                    presenter.onPassSelected(_pass);
                } catch (ClassCastException e) {
                    ToastUtils.logException(e);
                }
            }
        });
        container.addView(builder.getView());
    }

    /**
     * Returns an empty string, never null, when there are no arguments or no pass_type entry.
     */
    private String getPassType() {
        String type = "";
        if (getArguments() != null)
            type = getArguments().getString("pass_type");
        return type != null ? type : "";
    }

    private void setClickListeners() {
        applyCouponView.setOnClickListener(view -> onApplyCouponClicked(view));
        changeCouponView.setOnClickListener(view -> onChangeCouponClicked(view));
    }

    /**
     * Applying and changing a coupon both open the same verification dialog.
     */
    private void onApplyCouponClicked(View view) {
        showLoadingDialog();
    }

    private void onChangeCouponClicked(View view) {
        showLoadingDialog();
    }

    private void onReferralCodeClicked(View view) {
        presenter.onReferralTextClicked();
    }

    /**
     * A false result is ignored; only a successful verification reaches the presenter.
     */
    private void onMobileVerified(boolean verified) {
        if (verified) {
            presenter.onMobileVerified();
        }
    }

    private void onHaveReferralClicked(View view) {
        presenter.onHaveReferralCodeClicked();
    }

    public void setHostActivity(BaseActivity activity) {
        hostActivity = activity;
    }

    @Override
    public void showPassMeta(Student.TBPassMeta meta) {
        expiryView.setVisibility(View.VISIBLE);
        headerText.setVisibility(View.GONE);
        subheaderText.setVisibility(View.GONE);
        // flag1 shows when the pass is not expiring soon (the pass_expired header case) and flag2
        // when it is, so exactly one of them is visible.
        flag1View.setVisibility(AppPrefs.isPassExpiringSoon() ? View.GONE:View.VISIBLE);
        flag2View.setVisibility(AppPrefs.isPassExpiringSoon()? View.VISIBLE:View.GONE);
        //Setting text for expiry header
        expiryHeaderText.setText(AppPrefs.isPassExpiringSoon()? getString(R.string.pass_expiry).replace("{date}",meta.getExpiryDateReadable()) : getString(R.string.pass_expired));
        //Setting text for expiry subheader
        if(AppPrefs.isPassExpiringSoon() && meta.getDaysLeft() == 0) {
            // Reached when the pass expires soon with zero whole days left, so hours are shown
            // instead: daysLeft 0 and hoursLeft 5 put 5 in place of {hours}.
            expirySubheaderText.setText(AppPrefs.isPassExpiringSoon() ? getString(R.string.pass_hours_left).replace("{hours}", meta.getHoursLeft() + "") : getString(R.string.pass_add));
        }else{
            // Days are shown when expiring soon with a nonzero day count; a pass not expiring soon
            // gets the pass_add text in either branch.
            expirySubheaderText.setText(AppPrefs.isPassExpiringSoon() ? getString(R.string.pass_days_left).replace("{days}", meta.getDaysLeft() + "") : getString(R.string.pass_add));
        }
        // Red only for passes expiring soon, otherwise the theme's secondary text colour.
        expirySubheaderText.setTextColor(AppPrefs.isPassExpiringSoon()? ContextCompat.getColor(getActivity(), R.color.test_red) : ThemeUtils.getColorFromAttr(getActivity(),R.attr.color_textSecondary));
    }

    /**
     * init runs right away, so each call to this setter re-initialises the presenter it is given.
     */
    @Override
    public void setPresenter(PricingPresenter presenter) {
        this.presenter = presenter;
        presenter.init();
    }

    @Override
    public void setTertiaryTitleVisible(boolean visible) {
        TextView refer = (TextView) toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_tertiary_title);
        refer.setVisibility(View.GONE);
    }

    @Override
    public void setHeaderText(String text) {
        headerText.setText(text);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.GONE);
        emptyErrorContainer.setVisibility(View.VISIBLE);
        noNetworkContainer.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showToast(getActivity(), message);
    }

    @Override
    public void setSubheaderText(String text) {
        subheaderText.setText(text);
    }

    /**
     * Old cards are cleared first so repeated calls do not stack them; entries that are not
     * TBValneTro are skipped.
     */
    @Override
    public void showPasses(ArrayList<Object> passes) {
        passesContainer.removeAllViews();

        for (Object o : passes) {
            if (o instanceof TBValneTro)
                addPassView(passesContainer, (TBValneTro) o);
        }
    }

    @Override
    public void setSelectedIndex(int idx) {

    }

    /**
     * Needs hostActivity set, since the dialog is tied to its lifecycle; the result comes back
     * through onMobileVerified.
     */
    @Override
    public void verifyMobile() {
        MobileVerificationUtil.Companion.buildAndShowDialog(getActivity(), hostActivity.getLifecycle(), this.getClass().getSimpleName(), false,
                false, false, verified -> onMobileVerified(verified));
    }

    /**
     * showContent, showNoNetwork and showLoading(true) each leave exactly one of the progress,
     * error, no-network and content panels visible.
     */
    @Override
    public void showContent() {
        progressBar.setVisibility(View.GONE);
        emptyErrorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    /**
     * A new dialog is created on each call and kept in referralDialog so the redeem callback can
     * dismiss it after a success.
     */
    @Override
    public void showReferralDialog() {
        if(hostActivity!=null) {
            referralDialog = new ReferralCodeDialog(hostActivity, redeemCallback);
            referralDialog.show();
        }
    }

    @Override
    public void showNoNetwork() {
        progressBar.setVisibility(View.GONE);
        emptyErrorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.VISIBLE);
        container.setVisibility(View.GONE);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    public BaseActivity getHostActivity() {
        return hostActivity;
    }

    /**
     * Leaves the view untouched when there is no referral data; otherwise the plain subheader
     * gives way to the referral text and the toolbar's referral link is hidden.
     */
    @Override
    public void showReferralInfo(EventGsonReferralsResponse response) {
        if (response == null || response.data == null)
            return;

        subheaderText.setVisibility(View.GONE);
        referralText.setVisibility(View.VISIBLE);
        TextView refer = toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_tertiary_title);
        refer.setVisibility(View.GONE);

        String mobile = ToastUtils.formatMobileNumber(AppPrefs.getMobile());
        SpannableString spanString;

        // An empty formatted mobile number selects the variant that asks the user to add a number.
        if (TextUtils.isEmpty(mobile)) {
            String text = getResources().getString(R.string.pass_subheader_for_refer_no_mobile)
                    .replace("{inr}", response.data.cashbackRefereeAmount + "")
                    .replace("{CTA}", "(Add)");
            spanString = new SpannableString(text);
            // The span offsets count back from the end, so they mark the CTA only when the string
            // resource ends with {CTA}: for text ending in "(Add)", length-4 to length-1 colours
            // and underlines "Add" and leaves the closing parenthesis plain.
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(com.dornerio.tbapp.analytics.R.color.testbook_blue)), spanString.length() - 4, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new UnderlineSpan(), spanString.length() - 4, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            referralText.setText(spanString);

        } else {
            String text = getResources().getString(R.string.pass_subheader_for_refer)
                    .replace("{inr}", response.data.cashbackRefereeAmount + "")
                    .replace("{MOB}", "" + mobile)
                    .replace("{CTA}", "(Change?)");
            spanString = new SpannableString(text);
            // Same rule for "(Change?)": its nine characters put the span from length-8 to
            // length-1, covering "Change?".
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(com.dornerio.tbapp.analytics.R.color.testbook_blue)), spanString.length() - 8, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(new UnderlineSpan(), spanString.length() - 8, spanString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            referralText.setText(spanString);
        }
    }

    /**
     * Passing false only hides the progress bar and leaves the other panels as they were, so it
     * must be followed by showContent or showNoNetwork to show a panel.
     */
    @Override
    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show)
            return;
        emptyErrorContainer.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_pricing, container, false);

        toolbar = root.findViewById(com.dornerio.tbapp.R.id.toolbar);
        headerText = root.findViewById(com.dornerio.tbapp.R.id.header);
        subheaderText = root.findViewById(com.dornerio.tbapp.R.id.subheader);
        referralText = root.findViewById(com.dornerio.tbapp.R.id.subheaderReferralText);
        passesContainer = root.findViewById(com.dornerio.tbapp.R.id.passes);
        myPassesContainer = root.findViewById(com.dornerio.tbapp.R.id.my_passes);
        this.container = root.findViewById(com.dornerio.tbapp.R.id.container);
        expiryView = root.findViewById(com.dornerio.tbapp.R.id.expiry);
        emptyErrorContainer = root.findViewById(com.dornerio.tbapp.R.id.empty_state_error_container);
        noNetworkContainer = root.findViewById(com.dornerio.tbapp.R.id.empty_state_no_network_container);
        progressBar = root.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        flag1View = root.findViewById(com.dornerio.tbapp.R.id.flag_1);
        flag2View = root.findViewById(com.dornerio.tbapp.R.id.flag_2);
        expiryHeaderText = root.findViewById(com.dornerio.tbapp.R.id.expiry_header_text);
        expirySubheaderText = root.findViewById(com.dornerio.tbapp.R.id.expiry_subheader_text);
        applyCouponView = root.findViewById(com.dornerio.tbapp.R.id.coupon_apply_tv);
        couponSuccessLayout = root.findViewById(com.dornerio.tbapp.R.id.coupon_success_rl);
        changeCouponView = root.findViewById(com.dornerio.tbapp.R.id.coupon_change_tv);

        String passType = getPassType();
        // getHostActivity must already return the host here, because the coupon handler receives
        // it at construction.
        presenter = new PricingPresenterImpl(this, new PricingDataSource(root.getContext(), passType), new PricingCouponHandler(getHostActivity()), getActivity(), passType);
        // A true success flag toasts, tells the presenter and the optional listener, and closes
        // the referral dialog, while false shows an invalid-code toast; nothing happens when
        // hostActivity is null.
        redeemCallback = new ResponseCallback<EventSuccessSimpleGson>() {
            @Override
            public void onSuccess(EventSuccessSimpleGson eventSuccessSimpleGson) {
                if (hostActivity != null) {
                    if (eventSuccessSimpleGson.success) {
                        ToastUtils.showToast(hostActivity, getString(R.string.pricing_referral_code_applied));
                        presenter.onReferralCodeApplied();
                        if(couponListener!=null)
                            couponListener.onCouponApplied();
                        if(referralDialog!=null)
                            referralDialog.dismiss();
                    } else {
                        ToastUtils.showErrorToast(hostActivity, getString(R.string.pricing_invalid_code));
                    }
                }
            }

            @Override
            public void onFailure(int i, String s) {

            }
        };

        // The plain subheader is the default; showReferralInfo swaps in the referral text once
        // referral data arrives.
        subheaderText.setVisibility(View.VISIBLE);
        referralText.setVisibility(View.GONE);

        referralText.setOnClickListener(view -> onReferralCodeClicked(view));
        setClickListeners();

        // Matched by the unregister in onDetach; while registered, onEventMainThread receives
        // posted CouponEvents.
        EventBus.getDefault().register(this);

        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        EventBus.getDefault().unregister(this);
        // The attached flag cleared here is set again by onStart.
        if (presenter != null) presenter.setAttached(false);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted CouponEvent;
     * "coupon_applied" hands the data to the presenter, "coupon_failed" shows the error message,
     * and any other type is ignored.
     */
    public void onEventMainThread(CouponEvent event) {
        if (event.getType().equals("coupon_applied")) {
            presenter.onCouponApplied(event.getData());
        } else if(event.getType().equals("coupon_failed")){
            showToast(event.getError().getMessage());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        if (presenter != null) presenter.setAttached(true);
    }

    @Override
    public void onStop() {
        super.onStop();

        presenter.stop();
    }

    /**
     * The navigation icon closes the dialog, and the referral link stays hidden until
     * showHaveReferralCode reveals it.
     */
    @Override
    public void setupToolbar() {
        toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_navigation_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView refer = (TextView) toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_tertiary_title);
        refer.setVisibility(View.GONE);

        TextView titleTv = (TextView) toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_title_tv);
        titleTv.setText(getString(R.string.pass_select));
    }

    /**
     * Turns the toolbar's tertiary title into a referral link whose clicks are reported to the
     * presenter.
     */
    @Override
    public void showHaveReferralCode() {
        TextView refer = (TextView) toolbar.findViewById(com.dornerio.tbapp.R.id.toolbar_tertiary_title);
        refer.setVisibility(View.VISIBLE);
        refer.setText(R.string.pricing_have_referral_code);
        refer.setOnClickListener(view -> onHaveReferralClicked(view));
    }

}
