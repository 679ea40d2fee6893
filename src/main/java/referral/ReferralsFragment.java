/*
 * Drives the refer-and-earn screen: onCreateView looks up the views, binds click handlers, builds
 * a ReferralPresenterImpl when none was attached, and observes its image, leaderboard and terms
 * LiveData, whose deliveries fill the promo images, the leaderboard rows and an expandable terms
 * block. As ReferralView it receives redeem results, the reward value, the code and the no-network
 * state from the view model. User actions copy or share the code, redeem a promo code, verify the
 * phone number or open a bottom sheet. The context field is set in onAttach and cleared in
 * onDetach, and the view model is stopped in onStop.
 */
package referral;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.RemoteConfigHelper;
import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferAndEarnPageVisitEventAttributes;
import com.dornerio.tbapp.android.referral.earnings.ReferralsActivity;
import com.dornerio.tbapp.base.BaseFragment;
import com.dornerio.tbapp.base.ui.activities.BaseActivity;
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle;
import com.dornerio.tbapp.models.events.EventGsonReferralsResponse;
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson;
import com.dornerio.tbapp.models.leaderboard.LeaderBoard;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardDetail;
import com.dornerio.tbapp.models.leaderboard.LeaderBoardResponse;
import com.dornerio.tbapp.models.leaderboard.ReferralImages;
import com.dornerio.tbapp.models.leaderboard.Row;
import com.dornerio.tbapp.models.leaderboard.StudentDetails;
import com.dornerio.tbapp.models.misc.LoadingInterface;
import com.dornerio.tbapp.models.referral.tnc.ReferralTnc;
import com.dornerio.tbapp.models.referral.tnc.RowTnc;
import com.dornerio.tbapp.resource_module.R;
import com.dornerio.testapp.mobileverification.MobileVerificationUtil;

import app.ui.util.ThemeUtils;
import app.ui.util.ViewUtils;

import app.ui.util.ToastUtils;

import app.prefs.AppPrefs;

import app.network2.ReferralApi;

import image.loader.ImageLoader;

import pass.bottomsheet.TbPassBottomSheet;

import events.ReferralPageVisitEvent;
import events.ScreenViewEvent;

import share.ReferralShareHelper;

import connectivity.ConnectivityChecker;

import scroll.ScrollUtils;

import java.util.List;

public class ReferralsFragment extends BaseFragment implements ReferralView {
    private ReferralViewModel viewModel;
    /**
     * Reward value from setRewardValues, passed on by shareToWhatsapp; it stays 0 until that call.
     */
    private int selectedReward;
    /**
     * Last terms data delivered; toggleTnc refuses to collapse the block while this is still null.
     */
    private ReferralTnc tncData;
    RemoteConfigHelper analyticsCounts;
    /**
     * Set in onAttach and cleared in onDetach; updatePhoneText renders empty text while it is
     * null, and the image, theme and scroll helpers receive it as their Context.
     */
    private Context context;
    EventGsonReferralsResponse.DataHolder dataHolder;
    TextView referralCodeText;
    TextView redeemButton;
    EditText promoCodeInput;
    ScrollView contentScrollView;
    LinearLayout noNetworkContainer;
    LinearLayout errorContainer;
    ProgressBar progressBar;
    View enterCodeContainer;
    TextView explanationText1;
    TextView explanationText2;
    TextView explanationText3;
    LinearLayout leaderboardLayout;
    LinearLayout referralImageLayout;
    TextView termsTextView;
    ImageView plusIcon;
    LinearLayout tncLayout;
    ImageView referralBgImage;
    ImageView leaderboardImage;
    View referralCodeCard;
    View whatsappShareButton;
    View fbShareButton;
    View messengerShareButton;
    View moreShareButton;

    private TextView verifyPhoneText;
    public static String TAG = "ReferralsFragment";
    ReferralShareHelper shareHelper;
    /**
     * Initial instance only; showTestPassBottomSheet replaces it with a new sheet built from its
     * arguments bundle each time it runs.
     */
    TbPassBottomSheet passBottomSheet = new TbPassBottomSheet();
    /**
     * True means the next toggleTnc tap collapses the block; only toggleTnc changes it.
     */
    private Boolean tncExpanded = true;
    /**
     * Guards logReferralVisit so that a view recreated on the same fragment instance does not log
     * the visit a second time.
     */
    boolean eventLogged = false;

    /**
     * Called right after a collapse, asking ScrollUtils to smooth-scroll tncLayout with the fixed
     * distance below.
     */
    private void animateTnc() {
        int scrollDistance = 10;
        ScrollUtils.Companion.smoothScroll(context, tncLayout, 0, 0, 0, scrollDistance);
    }

    /**
     * The collapse is started first, then the scroll helper runs on the same layout.
     */
    private void collapseTnc() {
        ViewUtils.collapse(tncLayout);
        animateTnc();

    }

    /**
     * Returns the full share message built from the uppercased code, not the bare code; every
     * share except the store link sends this text.
     */
    private String getReferralCode() {
        return ToastUtils.getReferralMsgShareText(referralCodeText.getText().toString().toUpperCase());
    }

    /**
     * Appends, in order, a header row, a divider, up to four top entries and the user's own row.
     * Nothing is removed first, so each leaderboard delivery adds to the rows already shown.
     */
    private void populateLeaderBoard(LeaderBoard leaderBoard) {
        addHeaderRow();
        addDivider();
        addTopRows(leaderBoard);
        addStudentRow(leaderBoard);
    }

    /**
     * Only the first row whose flag is exactly "TRUE" (case-sensitive) is used, and the loop stops
     * there; with no such row neither image is loaded.
     */
    private void setPromoImages(List<Row> rows) {
        for (Row row: rows) {
            if (row.isCurrentPromo().equals("TRUE")) {
                loadReferralBg(row.getAppReferralBG());
                loadAwardBanner(row.getAwardBanner());
                break;
            }
        }
    }

    /**
     * All three observers are bound to the view lifecycle, so they stop with the view and are
     * registered again when it is recreated; viewModel must be set before this runs.
     */
    private void observeViewModel() {
        viewModel.getImagesLiveData().observe(getViewLifecycleOwner(), this::onImagesLoaded);

        viewModel.getLeaderBoardLiveData().observe(getViewLifecycleOwner(), this::onLeaderBoardResponse);

        viewModel.getTncLiveData().observe(getViewLifecycleOwner(), this::onTncLoaded);
    }

    /**
     * Heights are fixed fractions of the screen width, truncated by the int cast: a
     * 1080-pixel-wide screen gives 780 for the background image and 939 for the award banner.
     * requestLayout makes the changed params take effect.
     */
    private void adjustImageHeights() {
        int width = ToastUtils.getScreenWidth(context);

        referralBgImage.getLayoutParams().height = (int) (width * 0.723);
        leaderboardImage.getLayoutParams().height = (int)(width * 0.87);

        referralBgImage.requestLayout();
        leaderboardImage.requestLayout();
    }

    /**
     * Callback from the verification dialog. On true it redraws the phone line with the same
     * getRewardAmount value onCreateView uses and shows a toast; on false it does nothing.
     */
    private void onNumberChanged(boolean showToast) {
        if (showToast) {
            updatePhoneText(viewModel.getRewardAmount());
            ToastUtils.showToast(getActivity(), getString(R.string.number_changed));
        }
    }

    /**
     * The click handlers below take the View only to fit the listener signature and forward to the
     * matching action.
     */
    private void onCopyClick(View view) {
        copyReferralCode();
    }

    private void onWhatsappShareClick(View view) {
        shareToWhatsapp();
    }

    private void onGenericShareClick(View view) {
        shareReferralLink();
    }

    private void onFbShareClick(View view) {
        shareToFacebook();
    }

    private void onMessengerShareClick(View view) {
        shareToMessenger();
    }

    private void onRedeemClick(View view) {
        redeemCode();
    }

    private void onTncToggleClick(View view) {
        toggleTnc();
    }

    private void onPlusIconClick(View view) {
        toggleTnc();
    }

    private void onLeaderBoardResponse(LeaderBoardResponse response) {
        showLeaderBoard(response.getLeaderBoard());
    }

    private void showLeaderBoard(LeaderBoard leaderBoard) {
        populateLeaderBoard(leaderBoard);
    }

    private void onImagesLoaded(ReferralImages referralImages) {
        showImages(referralImages);
    }

    private void showImages(ReferralImages referralImages) {
        setPromoImages(referralImages.getRows());
    }

    private void onTncLoaded(ReferralTnc tnc) {
        showTnc(tnc);
    }

    private void showTnc(ReferralTnc tnc) {
        tncData = tnc;
        renderTnc(tnc);
    }

    /**
     * The dialog is shown only while the fragment is attached to an activity; its boolean result
     * is routed to onNumberChanged.
     */
    private void requestPhoneVerification() {
        if (getActivity() != null) {
            MobileVerificationUtil.Companion.buildAndShowDialog(getActivity(),
                    getLifecycle(), getClass().getSimpleName(), false, false, true,
                    phoneVerified -> onNumberChanged(phoneVerified));
        }
    }

    /**
     * Records the current screen name and the view model's phone verification state, then sets
     * eventLogged; requireContext needs the fragment attached, which holds when onCreateView calls
     * this.
     */
    private void logReferralVisit() {
        String screen = Analytics.getCurrentScreenName();
        boolean buttonText = viewModel.isPhoneVerifiedState();

        ReferAndEarnPageVisitEventAttributes visitEventAttributes = new ReferAndEarnPageVisitEventAttributes(buttonText, screen);
        Analytics.logEvent(new ReferralPageVisitEvent(visitEventAttributes), requireContext());
        eventLogged = true;
    }

    /**
     * Must run after onCreateView has assigned these fields, because each is null before that. The
     * terms layout and the plus icon both toggle the same block.
     */
    private void bindClickListeners() {
        referralCodeCard.setOnClickListener(this::onCopyClick);
        whatsappShareButton.setOnClickListener(this::onWhatsappShareClick);
        fbShareButton.setOnClickListener(this::onFbShareClick);
        messengerShareButton.setOnClickListener(this::onMessengerShareClick);
        moreShareButton.setOnClickListener(this::onGenericShareClick);
        redeemButton.setOnClickListener(this::onRedeemClick);
        tncLayout.setOnClickListener(this::onTncToggleClick);
        plusIcon.setOnClickListener(this::onPlusIconClick);
    }

    private void loadAwardBanner(String headerImage) {
        ImageLoader.Companion.loadWithPlaceholder(context, leaderboardImage, headerImage, null);
    }

    private void loadReferralBg(String couponImage) {
        ImageLoader.Companion.loadWithPlaceholder(context, referralBgImage, couponImage, null);
    }

    /**
     * The row is inflated without attaching, so it takes leaderboardLayout's layout params, and is
     * then added at the end. Rank 3 shows as "#3". Cashback gets a rupee sign and a fixed teal
     * color; the other values use the theme's primary text color.
     */
    private void addLeaderBoardRow(LeaderBoardDetail leaderBoardDetail) {
        View newLeaderBoardRow = LayoutInflater.from(leaderboardLayout.getContext()).inflate(com.dornerio.tbapp.R.layout.referral_leader_board, leaderboardLayout, false);
        TextView rank = newLeaderBoardRow.findViewById(com.dornerio.tbapp.R.id.rank);
        TextView name = newLeaderBoardRow.findViewById(com.dornerio.tbapp.R.id.name);
        TextView signups = newLeaderBoardRow.findViewById(com.dornerio.tbapp.R.id.signup);
        TextView cashback = newLeaderBoardRow.findViewById(com.dornerio.tbapp.R.id.cashback);
        TextView points = newLeaderBoardRow.findViewById(com.dornerio.tbapp.R.id.points);
        rank.setText("#" + Integer.toString(leaderBoardDetail.getRank()));
        rank.setTypeface(rank.getTypeface(), Typeface.BOLD);
        int color = ThemeUtils.getThemeColor(context, R.attr.color_textPrimary);
        rank.setTextColor(color);

        name.setText(leaderBoardDetail.getName());
        if (leaderBoardDetail.getName() == "You") {
            name.setTextColor(color);
            name.setTypeface(name.getTypeface(), Typeface.BOLD);
        }
        signups.setText(Integer.toString(leaderBoardDetail.getCount()));
        signups.setTextColor(color);
        signups.setTypeface(signups.getTypeface(), Typeface.BOLD);

        cashback.setText("₹" + Integer.toString(leaderBoardDetail.getSum()));
        cashback.setTextColor(Color.parseColor("#00b4a5"));
        cashback.setTypeface(cashback.getTypeface(), Typeface.BOLD);

        points.setText(Integer.toString(leaderBoardDetail.getPoint()));
        points.setTextColor(color);
        points.setTypeface(points.getTypeface(), Typeface.BOLD);

        leaderboardLayout.addView(newLeaderBoardRow);
    }

    /**
     * Caps the list at four entries: a list of ten shows only its first four items, and a shorter
     * list is shown whole.
     */
    private void addTopRows(LeaderBoard leaderBoard) {
        Integer rowsCount = 0;
        for (LeaderBoardDetail leaderBoardDetail : leaderBoard.getLeaderBoardDetails()) {
            if (rowsCount >= 4) {
                break;
            }
            addLeaderBoardRow(leaderBoardDetail);

            rowsCount++;
        }
    }

    private void addDivider() {
        View newLeaderBoardRow = LayoutInflater.from(leaderboardLayout.getContext()).inflate(com.dornerio.tbapp.R.layout.referral_leader_board_divider, leaderboardLayout, false);
        leaderboardLayout.addView( newLeaderBoardRow);
    }

    /**
     * Adds the row layout without setting any of its text; populateLeaderBoard places it first,
     * above the divider.
     */
    private void addHeaderRow() {
        View newLeaderBoardRow = LayoutInflater.from(leaderboardLayout.getContext()).inflate(com.dornerio.tbapp.R.layout.referral_leader_board, leaderboardLayout, false);
        leaderboardLayout.addView( newLeaderBoardRow);
    }

    /**
     * Wraps the user's own standing in a LeaderBoardDetail named "You", so it renders through the
     * same row builder as the top entries.
     */
    private void addStudentRow(LeaderBoard leaderBoard) {
        StudentDetails studentDetails = leaderBoard.getStudentDetails();
        LeaderBoardDetail leaderBoardDetail = new LeaderBoardDetail(studentDetails.getAppCount(), studentDetails.getCount(), studentDetails.getImage(), "You", studentDetails.getNonAppCount(), studentDetails.getPoint(), studentDetails.getRank(), studentDetails.getSid(), studentDetails.getSum());
        addLeaderBoardRow(leaderBoardDetail);
    }

    /**
     * A title "type:" is added whenever a row's type differs from the previous row's. The row is
     * then added as a main row when rowType is "1" and as a subrow otherwise. Types A, A, B give
     * title "A:", two rows, title "B:", one row. A row with an empty type adds no row view. Views
     * are appended and never cleared.
     */
    private void renderTnc(ReferralTnc tncData) {
        // Starts empty, so the first non-empty type always differs and gets its title.
        String currentType = "";
        for(RowTnc rowTnc: tncData.getRows()) {
            if (!rowTnc.getType().equals(currentType)) {
                currentType = rowTnc.getType();
                addTncTitle(tncLayout, currentType + ":");
            }
            if (!currentType.equals("")) {
                if (rowTnc.getRowType().equals("1")) {
                    addTncRow(tncLayout, rowTnc.getValue());
                } else {
                    addTncSubrow(tncLayout, rowTnc.getValue());
                }
            }

        }
    }

    private void addTncTitle(LinearLayout tncLayout, String title) {
        View newTncRow = LayoutInflater.from(tncLayout.getContext()).inflate(com.dornerio.tbapp.R.layout.referral_tnc_title, tncLayout, false);
        TextView tncTitle = newTncRow.findViewById(com.dornerio.tbapp.R.id.tnc_title_iv);
        tncTitle.setText(title);

        tncLayout.addView(newTncRow);
    }
    private void addTncRow(LinearLayout tncLayout, String tnc) {
        View newTncRow = LayoutInflater.from(tncLayout.getContext()).inflate(com.dornerio.tbapp.R.layout.referral_tnc_row, tncLayout, false);
        TextView tncView = newTncRow.findViewById(com.dornerio.tbapp.R.id.tnc_row_tv);
        tncView.setText(tnc);
        tncLayout.addView(newTncRow);
    }

    private void addTncSubrow(LinearLayout tncLayout, String tnc) {
        View newTncRow = LayoutInflater.from(tncLayout.getContext()).inflate(com.dornerio.tbapp.R.layout.referral_tnc_subrow, tncLayout, false);
        TextView tncView = newTncRow.findViewById(com.dornerio.tbapp.R.id.tnc_subrow_tv);
        tncView.setText(tnc);
        tncLayout.addView(newTncRow);
    }

    /**
     * Expands the terms block and zeroes its padding as soon as the expand animation starts; the
     * other listener callbacks do nothing.
     */
    private void resetTncPadding() {
        ViewUtils.expand(tncLayout, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                tncLayout.setPadding(0, 0, 0, 0);
            }

            @Override
            public void onAnimationEnd(Animation animation) { }

            @Override
            public void onAnimationRepeat(Animation animation) { }
        }, 3);
    }

    /**
     * Copy referral code to clipboard
     */
    public void copyReferralCode() {
        // Copies the code as shown, under the clip label "referral_code"; the clip is set and the
        // toast shown only when the clipboard service was found.
        ClipboardManager clipboard = (ClipboardManager) getActivity().
                getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("referral_code",
                referralCodeText.getText());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
            ToastUtils.showToast(getActivity(), getString(R.string.referral_code_copied));
        }
    }

    @Override
    public void onReferralCodeResult(EventSuccessSimpleGson eventGson) {

        // Results that arrive after the fragment has left its activity are dropped. A success is
        // handed to the view model; a failure shows the incorrect-code error.
        if (getActivity() != null) {
            if (eventGson.success) {
                viewModel.onRedeemResult(eventGson);
            } else {
                ToastUtils.showErrorToast(getActivity(), getResources().getString(R.string.error_incorrect_referral_code));
            }
        }
    }

    @Override
    public void setEnterCodeVisible(boolean visible) {
        enterCodeContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showTestPassBottomSheet() {
        // Builds the sheet's arguments, stores them under the key the sheet exposes, and shows a
        // new sheet on the child fragment manager tagged with TAG. A ClassCastException is logged
        // instead of being thrown.
        try {

            TBPassBottomSheetBundle bundle = new TBPassBottomSheetBundle("TestPassNoticeAddMoreDays - ReferralPage",
                    "Add More Days",
                    false,
                    "testPass",
                    "ReferralPage",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "");

            Bundle bundleData = new Bundle();
            bundleData.putParcelable(TbPassBottomSheet.Companion.getBundleKeyValue(), bundle);
            passBottomSheet = TbPassBottomSheet.Companion.newInstance(bundleData);
            passBottomSheet.show(getChildFragmentManager(), TAG);
        } catch (ClassCastException e) {
            ToastUtils.logException(e);
        }
    }

    /**
     * Collapsing needs loaded terms data, so a tap before it arrives changes nothing. Expanding is
     * always allowed. Each branch swaps the icon and flips tncExpanded.
     */
    void toggleTnc() {
        if (tncExpanded) {
            if (tncData != null) {
                plusIcon.setImageResource(R.drawable.ic_minus);
                collapseTnc();
                tncExpanded = false;
            }
        } else {
            tncExpanded = true;
            resetTncPadding();
            plusIcon.setImageResource(R.drawable.ic_plus);
        }
    }


    @Override
    public void setDataHolder(EventGsonReferralsResponse.DataHolder dataHolder) {
        this.dataHolder = dataHolder;
    }

    /**
     * An empty field shows the incorrect-code error and sends no request. Any other text,
     * including only spaces, goes to the view model with redeemButton as the TextView argument.
     */
    public void redeemCode() {
        if (promoCodeInput.getText().toString().length() > 0) {
            viewModel.redeemPromoCode(promoCodeInput.getText().toString(), redeemButton);
        } else {
            ToastUtils.showErrorToast(getActivity(), getResources().getString(R.string.error_incorrect_referral_code));
        }
    }

    /**
     * Stores the view model and starts it; onCreateView then keeps this one instead of building
     * its own.
     */
    @Override
    public void attachViewModel(ReferralViewModel viewModel) {
        this.viewModel = viewModel;
        viewModel.start();
    }

    // 0: no phone number, 1: number not verified, 2: number verified
    public void updatePhoneText(int isPhoneVerified) {
        // Stays null for a code outside 0 to 2, and a TextView given null shows empty text.
        SpannableString spannableString = null;
        // Both spans open the same verification dialog. This one marks the register link in case
        // 0; the other marks the verify-or-change link in cases 1 and 2.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                requestPhoneVerification();
            }
        };

        ClickableSpan verifyOrChange = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                requestPhoneVerification();
            }
        };

        if (context !=null) {
            switch (isPhoneVerified) {
                case 0:
                    String strNoMobileNumber = getString(R.string.phone_number_not_present);
                    spannableString = new SpannableString(strNoMobileNumber);
                    // The span covers "Register Now", 12 characters, only when the resource text
                    // contains it; the length check keeps the span's end inside the string.
                    int index = strNoMobileNumber.indexOf("Register Now");
                    if (index >= 0 && strNoMobileNumber.length() >= index + 12) {
                        spannableString.setSpan(clickableSpan, index, index + 12 , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                case 1:
                    String str1 = getString(R.string.phone_number_not_verified);

                    // The {phone_number} placeholder becomes "+" followed by the stored mobile, or
                    // is removed when none is stored.
                    if (!TextUtils.isEmpty(AppPrefs.getMobile())) {
                        str1 = str1.replace("{phone_number}", "+" + AppPrefs.getMobile());
                    }  else {
                        str1 = str1.replace("{phone_number}", "");
                    }

                    spannableString = new SpannableString(str1);
                    String verifyChange = getString(R.string.verify_or_change);
                    // The clickable part is found by searching for the link text inside the
                    // message, so no span is set when the resource text does not contain it.
                    index = str1.indexOf(verifyChange);
                    if (index >= 0 && str1.length() >= index + verifyChange.length()) {
                        spannableString.setSpan(verifyOrChange, index, index + verifyChange.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;

                case 2:
                    String str2 = getString(R.string.phone_number_verified);

                    if (!TextUtils.isEmpty(AppPrefs.getMobile())) {
                        str2 = str2.replace("{phone_number}", "+" + AppPrefs.getMobile());
                    } else {
                        str2 = str2.replace("{phone_number}", "");
                    }

                    spannableString = new SpannableString(str2);
                    String changeSpan = getString(R.string.change_span);
                    index = str2.indexOf(changeSpan);
                    if (index >= 0 && str2.length() >= index + changeSpan.length()) {
                        spannableString.setSpan(verifyOrChange, index, index + changeSpan.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    break;
            }
        } else {
            // Reached when detached, since context is then null, so the line is cleared.
            spannableString = new SpannableString("");
        }


        verifyPhoneText.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the tap color.
        verifyPhoneText.setMovementMethod(LinkMovementMethod.getInstance());
        verifyPhoneText.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Unlike the other shares, the store link adds the code text as shown, not uppercased, to its
     * referrer query parameter.
     */
    public void shareReferralLink() {
        shareHelper.shareGeneric(getActivity(),
                getReferralCode(),
                "https://play.google.com/store/apps/details?id=com.dornerio.tbapp&referrer=testbook_id%3D" + referralCodeText.getText().toString());
    }

    public void shareToFacebook() {
        shareHelper.shareFacebook(getReferralCode());
    }

    public void shareToMessenger() {
        shareHelper.shareMessenger(getReferralCode());
    }

    public void shareToWhatsapp() {
        // selectedReward is still 0 if setRewardValues has not run yet.
        shareHelper.shareWhatsapp(getReferralCode(), this.selectedReward, "");
    }

    @Override
    public void showNoNetworkState() {
        // Shows only the no-network container and hides both the content and the error view.
        contentScrollView.setVisibility(View.GONE);
        noNetworkContainer.setVisibility(View.VISIBLE);
        errorContainer.setVisibility(View.GONE);
    }

    @Override
    public void setRewardValues(int refferalReward) {
        // The reward is stored even while detached. The three explanation texts come from the
        // remote config singleton, not from the reward value.
        this.selectedReward = refferalReward;
        if (getActivity() != null) {
            analyticsCounts = RemoteConfigHelper.getInstance();
            explanationText1.setText(analyticsCounts.getReferralHowitworks1());
            explanationText2.setText(analyticsCounts.getReferralHowitworks2());
            explanationText3.setText(analyticsCounts.getReferralHowitworks3());
        }
    }

    @Override
    public void setReferralCode(String code) {
        referralCodeText.setText(code);
    }

    /**
     * These three notifications change nothing on this screen.
     */
    @Override
    public void onDataRefreshed() {
    }

    @Override
    public void onMessage(String eventMessage) {
    }

    @Override
    public void onLoadingHidden() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts a referral load through a new ReferralApi with the dummy loading interface, so no
        // progress UI is tied to it, and no result returns to this method.
        new ReferralApi().loadReferrals(getActivity(), LoadingInterface.DUMMY);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for the helpers that need a Context; onDetach clears it.
        this.context = context;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(com.dornerio.tbapp.ui.R.menu.menu_refferal_fragment, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Logs a screen view each time the view is created; onResume logs a separate one under
        // another name.
        Analytics.logScreenView(new ScreenViewEvent("Invite Friends"), getActivity());
        View view = inflater.inflate(com.dornerio.tbapp.R.layout.fragment_referrals, container, false);
        referralCodeText = view.findViewById(com.dornerio.tbapp.R.id.referral_code);
        redeemButton = view.findViewById(com.dornerio.tbapp.R.id.referral_redeem_button);
        promoCodeInput = view.findViewById(com.dornerio.tbapp.R.id.redeem_promotion_code);
        contentScrollView = view.findViewById(com.dornerio.tbapp.R.id.container_referral_page);
        noNetworkContainer = view.findViewById(com.dornerio.tbapp.R.id.empty_state_no_network_container);
        errorContainer = view.findViewById(com.dornerio.tbapp.R.id.empty_state_error_container);
        progressBar = view.findViewById(com.dornerio.tbapp.R.id.progress_bar);
        enterCodeContainer = view.findViewById(com.dornerio.tbapp.R.id.enter_referral_code_container);
        explanationText1 = view.findViewById(com.dornerio.tbapp.R.id.explanation1);
        explanationText2 = view.findViewById(com.dornerio.tbapp.R.id.explanation2);
        explanationText3 = view.findViewById(com.dornerio.tbapp.R.id.explanation3);
        leaderboardLayout = view.findViewById(com.dornerio.tbapp.R.id.leaderboard_ll);
        referralImageLayout = view.findViewById(com.dornerio.tbapp.R.id.referral_image_ll);
        termsTextView = view.findViewById(com.dornerio.tbapp.R.id.terms_conditions_tv);
        plusIcon = view.findViewById(com.dornerio.tbapp.R.id.plus_iv);
        tncLayout = view.findViewById(com.dornerio.tbapp.R.id.tnc_ll);
        referralBgImage = view.findViewById(com.dornerio.tbapp.R.id.referral_bg_iv);
        leaderboardImage = view.findViewById(com.dornerio.tbapp.R.id.leaderboard_iv);
        referralCodeCard = view.findViewById(com.dornerio.tbapp.R.id.referral_code_card);
        whatsappShareButton = view.findViewById(com.dornerio.tbapp.R.id.whatsapp_share);
        fbShareButton = view.findViewById(com.dornerio.tbapp.R.id.fb_share);
        messengerShareButton = view.findViewById(com.dornerio.tbapp.R.id.messenger_share);
        moreShareButton = view.findViewById(com.dornerio.tbapp.R.id.more_share);

        bindClickListeners();

        // A view model set through attachViewModel is kept. Otherwise a presenter is built with a
        // repository and a connectivity checker, and unlike attachViewModel this path does not
        // call start.
        if (viewModel == null) {
            viewModel = new ReferralPresenterImpl(this, new ReferralRepositoryImpl(getActivity()),
                    new ConnectivityChecker(getContext()));
        }

        ((BaseActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.referral_title));
        // The sizing, observers and share helper need viewModel and the looked-up views, so they
        // must come after both.
        adjustImageHeights();
        observeViewModel();
        shareHelper = new ReferralShareHelper(getActivity());
        // verifyPhoneText must be found before updatePhoneText writes to it below.
        verifyPhoneText = view.findViewById(com.dornerio.tbapp.R.id.verify_phone_text);
        // All empty states and the progress bar start hidden, so only the content is visible.
        noNetworkContainer.setVisibility(View.GONE);
        errorContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        updatePhoneText(viewModel.getRewardAmount());
        // The visit is logged once per fragment instance, not once per view.
        if (!eventLogged) {
            logReferralVisit();
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, updatePhoneText shows empty text, and the view model is told it is no longer
        // active.
        context = null;
        if (viewModel != null) {
            viewModel.setActive(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // Earnings opens ReferralsActivity and terms opens the terms page through ToastUtils;
        // super is called for every item either way.
        if (itemId == com.dornerio.tbapp.ui.R.id.action_earnings) {
            Intent referralsActivity = new Intent(getActivity(), ReferralsActivity.class);
            startActivity(referralsActivity);
        } else if (itemId == com.dornerio.tbapp.ui.R.id.action_tnc) {
            ToastUtils.openTnc(getContext());
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a "Referral" screen view on every resume, in addition to the one logged from
        // onCreateView.
        Analytics.logScreenView(new ScreenViewEvent("Referral"), getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the view model on every stop; the only start call in this class is in
        // attachViewModel.
        if (viewModel != null) {
            viewModel.stop();
        }
    }
}
