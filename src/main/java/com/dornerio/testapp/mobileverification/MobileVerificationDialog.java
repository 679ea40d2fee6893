/*
 * Abstract dialog that takes a user through confirming a phone number: entering the number,
 * getting a one-time code by SMS or call, and submitting it. The dialog is only the view; onCreate
 * builds a VerificationPresenterImpl around it, and the presenter drives each step by calling back
 * into methods such as showOtpEntry, showNumberPrompt, updateButtons and startCountDown. The
 * presenter is created in onCreate, which super.show() triggers, so callbacks run after the dialog
 * has been created. Subclasses get the outcome through onVerificationResult, which is called on
 * each dismissal and also when show decides not to display the dialog. An SMS receiver is
 * registered when the dialog starts and removed when an observed Lifecycle stops.
 */
package com.dornerio.testapp.mobileverification;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.dornerio.tbapp.analytics.Analytics;
import com.dornerio.tbapp.analytics.RemoteConfigHelper;
import com.dornerio.tbapp.customviews.PinEditText;
import com.dornerio.tbapp.smsreceiver.SmsBroadcastReceiver;

import util.PhoneUtils;
import app.ui.util.ThemeUtils;
import app.ui.util.ToastUtils;

import events.ScreenViewEvent;

import attributes.ScreenViewAttributes;

import app.prefs.AppPrefs;

import otp.OtpReceiveListener;

import verification.VerificationModel;
import verification.VerificationPresenter;
import verification.VerificationPresenterImpl;
import verification.VerificationRepository;
import verification.VerificationView;

public abstract class MobileVerificationDialog extends Dialog implements VerificationView, OtpReceiveListener, LifecycleObserver {

    /**
     * Passed into VerificationModel in onCreate together with the formatted phone.
     */
    String referrer = "";
    SmsBroadcastReceiver smsReceiver;
    /**
     * Guards registration so the receiver is registered at most once, and only unregistered when
     * it is registered.
     */
    boolean smsReceiverRegistered;
    VerificationPresenter presenter;
    /**
     * When true, onCreate puts the presenter in OTP mode and starts OTP verification. When false,
     * it starts number entry.
     */
    boolean startWithNumberEntry;
    String formattedPhone;
    TextView titleText, subtitleText, editCode, resendText, callText, statusText, otpHintText, badgeTitle, freePassSubtitle, doItLaterText;
    EditText numberInput;
    TextView submitText;
    PinEditText otpInput;
    ProgressBar progressBar, callProgress, resendProgress;
    /**
     * Null means no countdown is running; showNumberPrompt passes that fact to
     * presenter.startOtpFlow.
     */
    CountDownTimer countDownTimer;
    LinearLayout credentialsLayout, otpFlowLayout;
    ConstraintLayout freePassLayout;
    View hintBar;
    /**
     * Read only in setupInputListeners, so it must be set before that runs.
     */
    boolean hideDoItLater = false;

    /**
     * The boolean parameter numberInput hides the EditText field of the same name inside this
     * constructor. The phone is formatted once here and kept for the model.
     */
    public MobileVerificationDialog(Context context, String phone, boolean numberInput, String referrerSource) {
        super(context);
        this.formattedPhone = PhoneUtils.Companion.formatPhoneNumber(phone);
        this.startWithNumberEntry = numberInput;
        this.referrer = referrerSource;
    }

    /**
     * Only records a screen-view analytics event with the screen name Dashboard; it shows nothing.
     */
    private void openDashboard() {
        ScreenViewAttributes eventData = new ScreenViewAttributes();
        eventData.setScreenName("Dashboard");
        Analytics.trackEvent(new ScreenViewEvent(eventData), getContext());
    }

    /**
     * After this, the owner's ON_START calls start() and its ON_STOP calls stop(), which
     * unregisters the SMS receiver.
     */
    public void registerLifecycle(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    /**
     * Called from onStart on every start. It reuses an existing receiver or creates one, and hands
     * itself over as the OTP listener.
     */
    public void registerSmsReceiver() {
        if (!smsReceiverRegistered) {
            if (smsReceiver == null) smsReceiver = new SmsBroadcastReceiver();
            smsReceiver.register(getContext(), this);
            smsReceiverRegistered = true;
        }
    }

    /**
     * Takes effect only if called before setupInputListeners wires the do-it-later text.
     */
    public void setHideDoItLater(boolean hideDoItLater) {
        this.hideDoItLater = hideDoItLater;
    }

    /**
     * super.show() comes first because it creates the dialog and runs onCreate, which builds the
     * presenter used on the next line.
     */
    public void showContent() {
        super.show();
        presenter.show();
        // The flag is cleared right after, so the Dashboard screen-view event is sent at most once
        // each time the flag is set.
        if (AppPrefs.isPostScreenViewEvent()) {
            openDashboard();
        }
        AppPrefs.setPostScreenViewEvent(false);
        AppPrefs.recordMobileVerificationShown();
    }

    /**
     * This unregisters through the Context and clears the receiver, so the next
     * registerSmsReceiver builds a fresh one.
     */
    public void unregisterSmsReceiver() {
        try {
            if (smsReceiverRegistered) {
                getContext().unregisterReceiver(smsReceiver);
                smsReceiver = null;
                smsReceiverRegistered = false;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void showFreePass() {
        freePassLayout.setVisibility(View.VISIBLE);
        // Both texts are read from remote config each time the free pass is shown.
        badgeTitle.setText(RemoteConfigHelper.getInstance().getFreePassBadgeTitleOnMobileVerification());
        freePassSubtitle.setText(RemoteConfigHelper.getInstance().getFreePassCardTitleOnMobileVerification());

    }

    @Override
    public void submitOtp(String otp) {
        presenter.verifyOtp("", otp);
        presenter.setButtonStates(true, true, true, false, true);
    }

    @Override
    public void showSentMessage(int sentRes) {
        resendText.setVisibility(View.VISIBLE);
        resendProgress.setVisibility(View.GONE);
        presenter.setButtonStates(true, true, false, true, true);
        statusText.setText(getContext().getString(sentRes).replace("{phone_number}", presenter.getPhoneNumber()));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        presenter.setButtonStates(false, false, false, false, true);
        presenter.onDismiss();
        onVerificationResult(presenter.isVerified());
    }


    @Override
    public void setSubmitEnabled(boolean enabled) {
        submitText.setClickable(enabled);
        submitText.setTextColor(enabled ? ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue) : ContextCompat.getColor(getContext(), ThemeUtils.getResIdFromAttr(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary)));
    }

    @Override
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    public void hideFreePass() {
        freePassLayout.setVisibility(View.GONE);

    }

    @Override
    public void showWaitingTimer(String timeSpent) {
        resendText.setVisibility(View.VISIBLE);
        resendProgress.setVisibility(View.GONE);
        resendText.setClickable(false);
        callText.setClickable(false);
        subtitleText.setClickable(true);
        presenter.setButtonStates(false, false, false, true, true);
        statusText.setText(getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_status_waiting_timer).replace("{time_seconds}", timeSpent));
    }

    @Override
    public void showOtpEntry(String phone, int textId, int buttonTextId) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getContext().getString(textId));
        subtitleText.setText(getContext().getString(buttonTextId));
        subtitleText.setClickable(false);
        subtitleText.setTextColor(ThemeUtils.getColorFromAttr(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary));
        progressBar.setVisibility(View.INVISIBLE);
        if (TextUtils.isEmpty(numberInput.getText().toString())) numberInput.setText(phone);
        numberInput.setSelection(numberInput.getText().toString().length());
        credentialsLayout.setVisibility(View.VISIBLE);
        otpFlowLayout.setVisibility(View.GONE);
        submitText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                presenter.submitPhoneNumber(numberInput.getText().toString());
            }
        });
        presenter.onStepShown(numberInput.getText().toString(), false);
    }


    @Override
    public void setProgressVisible(boolean visible) {
        progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public void showMessage(int textId) {
        ToastUtils.show(getContext(), getContext().getString(textId));
    }

    @Override
    public void showNumberPrompt(String otp) {
        titleText.setVisibility(View.GONE);
        progressBar.setVisibility(View.INVISIBLE);

        // This replaces {otp_service} in the status text already shown; once replaced, later calls
        // find no placeholder and leave it unchanged.
        statusText.setText(statusText.getText().toString().replace("{otp_service}", presenter.getOtpService()));
        String phoneToBeVerified = getContext().getString(presenter.getOtpSentMessageRes()).replace("{phone_number}", presenter.getPhoneNumber());
        CharSequence legalText = Html.fromHtml(phoneToBeVerified + " " + getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_change_number), null, null);
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder(legalText);
        // Colours the last N characters blue, where N is the raw length of the change-number
        // string. For example, 40 characters of parsed text and a 12-character string colour
        // positions 28 to 40.
        spannableBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue)), legalText.length() - getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_change_number).length(), legalText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        subtitleText.setText(spannableBuilder);
        subtitleText.setTextColor(ThemeUtils.getColorFromAttr(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textPrimary));
        subtitleText.setClickable(true);
        credentialsLayout.setVisibility(View.GONE);
        otpFlowLayout.setVisibility(View.VISIBLE);
        otpHintText.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_hint);
        otpHintText.setTextColor(ThemeUtils.getColorFromAttr(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textPrimary));
        resendText.setVisibility(View.VISIBLE);
        resendProgress.setVisibility(View.GONE);
        // Passes true only when no countdown timer exists, for example after cancelCountDown has
        // cleared it.
        presenter.startOtpFlow(countDownTimer == null);
        submitText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                presenter.verifyOtp(otpInput.getText().toString(), "");
            }
        });
        presenter.onStepShown(otp, true);
        resendText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onUserAction(true, false, true);
                presenter.resendOtp();
                otpHintText.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_otp_hint);
                otpHintText.setTextColor(ThemeUtils.getColorFromAttr(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textPrimary));
            }
        });


        // Tapping the subtitle leaves OTP mode and returns to number entry through the presenter.
        subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onUserAction(true, false, false);
                presenter.setOtpMode(false);
                presenter.setNumberMode(true);
                presenter.changeNumber();
            }
        });

        callText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onUserAction(true, false, true);
                presenter.requestCall();
            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mobile_verification);
        titleText = findViewById(R.id.title_text);
        freePassLayout = findViewById(R.id.free_pass_cl);
        subtitleText = findViewById(R.id.subtitle_text);
        editCode = findViewById(R.id.edit_code);
        numberInput = findViewById(R.id.edit_number);
        submitText = findViewById(R.id.submit_text);
        otpInput = findViewById(R.id.firstPinView);
        resendText = findViewById(R.id.edit_otp_resend);
        resendProgress = findViewById(R.id.resend_progress);
        callText = findViewById(R.id.edit_otp_call);
        callProgress = findViewById(R.id.call_progress);
        statusText = findViewById(R.id.edit_otp_status);
        credentialsLayout = findViewById(R.id.edit_credentials);
        otpFlowLayout = findViewById(R.id.edit_otp_flow);
        progressBar = findViewById(R.id.progress);
        hintBar = findViewById(R.id.edit_otp_hint_bar);
        badgeTitle = findViewById(R.id.badge_title_tv);
        freePassSubtitle = findViewById(R.id.mobiel_verification_free_pass_subtitle);
        doItLaterText = findViewById(R.id.doitlater_text);
        otpHintText = findViewById(R.id.edit_otp_hint);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The model gets the phone formatted in the constructor and the referrer; the repository
        // and presenter share the dialog's context.
        presenter = new VerificationPresenterImpl(getContext(), new VerificationModel(this.formattedPhone, getContext(), referrer), new VerificationRepository(getContext()), this);

        if (startWithNumberEntry) {

            presenter.setOtpMode(true);
            presenter.startOtpVerification();

        } else {
            presenter.setNumberMode(true);
            presenter.startNumberEntry();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.start();
        registerSmsReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.stop();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {

    }

    @Override
    public void setViewVisibility(int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
    }

    /**
     * Called with presenter.isVerified() on each dismissal, and with false when show skips the
     * dialog.
     */
    public abstract void onVerificationResult(boolean verified);

    @Override
    public void setupInputListeners() {
        otpInput.setFocusHandler(new callbacks.Callback<Boolean, Integer>("Changed Focus", 0) {
            @Override
            public void onResult(Boolean hasFocus) {
                // The hint bar under the PIN field turns blue while the field has focus and goes
                // back to the secondary text colour when it loses focus.
                if (hasFocus)
                    hintBar.setBackgroundColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue));
                else
                    hintBar.setBackgroundColor(ThemeUtils.getColorFromAttr(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary));
            }
        });

        otpInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionCode, KeyEvent event) {
                // On Done, any code that is not exactly 6 characters shows the incorrect-code hint
                // in red instead of submitting. Returning false lets the keyboard's default Done
                // handling go on.
                if (actionCode == EditorInfo.IME_ACTION_DONE) {
                    if (TextUtils.isEmpty(otpInput.getText().toString()) || otpInput.getText().toString().length() != 6) {
                        otpHintText.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_incorrect_otp);
                        otpHintText.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.resource_module.R.color.red));

                    } else {
                        presenter.verifyOtp(otpInput.getText().toString(), "");
                    }
                }
                return false;
            }
        });

        numberInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionCode, KeyEvent event) {
                if (actionCode == EditorInfo.IME_ACTION_DONE) {
                    // Shows a toast unless the number is exactly 10 characters. For example, 98765
                    // gives a toast and 9876543210 is submitted.
                    if (!(!TextUtils.isEmpty(numberInput.getText().toString()) && numberInput.getText().toString().length() == 10)) {
                        ToastUtils.show(getContext(), getContext().getString(com.dornerio.tbapp.resource_module.R.string.verify_mobile_incorrect_phone));

                    } else {
                        presenter.submitPhoneNumber(numberInput.getText().toString());
                    }
                }
                return false;
            }
        });
        otpInput.setFocusableInTouchMode(true);
        // The watcher lengths, 10 and 6, match the lengths checked by the Done handlers above.
        numberInput.addTextChangedListener(presenter.createTextWatcher(10));
        otpInput.addTextChangedListener(presenter.createTextWatcher(6));
        otpInput.setAnimationEnable(true);
        // When shown, do-it-later goes through dismiss, so the subclass still gets a verification
        // result.
        if (hideDoItLater) {
            doItLaterText.setVisibility(View.GONE);
        } else {
            doItLaterText.setVisibility(View.VISIBLE);
            doItLaterText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

    }

    @Override
    public void showOtpError(String error) {
        progressBar.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(error)) {
            otpHintText.setText(com.dornerio.tbapp.resource_module.R.string.verify_mobile_incorrect_otp);
            otpHintText.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.resource_module.R.color.red));
        }
    }

    @Override
    public void show() {
        if (MobileVerificationUtil.Companion.shouldShow()) {
            showContent();
        } else {
            onVerificationResult(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        unregisterSmsReceiver();
    }

    @Override
    public void updateButtons(boolean resendActive, boolean callActive, boolean progressVisible, boolean keepOtp, boolean editActive) {
        resendText.setClickable(resendActive);
        callText.setClickable(callActive);
        if (callActive) {
            callText.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue));
        } else {
            callText.setTextColor(ThemeUtils.getColorFromAttr(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textTertiary));
        }
        if (resendActive) {
            resendText.setTextColor(ContextCompat.getColor(getContext(), com.dornerio.tbapp.analytics.R.color.testbook_blue));
        } else {
            resendText.setTextColor(ThemeUtils.getColorFromAttr(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textTertiary));
        }
        progressBar.setVisibility(progressVisible ? View.VISIBLE : View.INVISIBLE);
        if (!keepOtp) {
            otpInput.setText("");
            otpInput.setVisibility(View.INVISIBLE);
            otpInput.setVisibility(View.VISIBLE);
        }
        subtitleText.setClickable(editActive);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void showFetchError() {
        ToastUtils.showError(getContext(), getContext().getString(com.dornerio.tbapp.resource_module.R.string.unable_to_fetch_msg));
    }

    @Override
    public void showNumberInput(int textId, int bottomTextId) {
        titleText.setVisibility(View.VISIBLE);
        titleText.setText(getContext().getString(textId));
        subtitleText.setText(getContext().getString(bottomTextId));
        subtitleText.setClickable(false);
        subtitleText.setTextColor(ThemeUtils.getColorFromAttr(getContext(), com.dornerio.tbapp.resource_module.R.attr.color_textSecondary));
        credentialsLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.INVISIBLE);
        numberInput.setSelection(numberInput.getText().toString().length());
        numberInput.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        otpFlowLayout.setVisibility(View.GONE);
        submitText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                presenter.submitPhoneNumber(numberInput.getText().toString());
            }
        });
    }

    @Override
    public void startCountDown(long time) {
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                presenter.onTimerTick(millisUntilFinished);

            }

            public void onFinish() {
                // isShowing tells the presenter whether the dialog is still on screen when the
                // countdown ends.
                presenter.onTimerFinished(isShowing());
            }
        };

        countDownTimer.start();
    }
}
