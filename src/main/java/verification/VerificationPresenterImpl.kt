/*
 * Drives the verification dialog from presenter calls and draws the results through
 * VerificationView. Submitting a number formats and length-checks it, switches the model to OTP
 * mode and sends an SMS OTP in a main-scope coroutine. Resend and call requests use the same send
 * path with resend set. The code check goes through the repository with a loading adapter, and
 * success comes back later on EventBus, so start must register before verifyOtp for the result to
 * be seen.
 */
package verification

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.misc.LoadingInterface
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import util.PhoneUtils

/**
 * Runs the mobile verification dialog: the number step, the OTP sent by SMS (or by a call, when
 * remote config allows it) with a waiting timer, and the check of the code. A confirmed number is
 * stored in AppPrefs.
 */
class VerificationPresenterImpl(
    private val context: Context,
    private val model: VerificationModel,
    private val repository: VerificationRepository,
    private val view: VerificationView
) : VerificationPresenter {

    /**
     * A main-thread scope, so the view calls after the suspending send run on the UI thread;
     * onDismiss cancels its children, but the scope itself can still launch.
     */
    private val scope = MainScope()

    private val loading = object : LoadingInterface {
        override fun startLoading(message: String?) = view.setProgressVisible(true)
        override fun setMessage(message: String?) {}
        override fun endLoading() = view.setProgressVisible(false)
        override fun show() {}
    }

    override fun start() {
        // The check matters because EventBus rejects a second registration of the same subscriber,
        // so start may be called more than once.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun stop() {
        EventBus.getDefault().unregister(this)
    }

    override fun show() {
        if (RemoteConfigHelper.getInstance().shouldShowFreePassPromotionOnMobileVerification() == true) view.showFreePass()
        else view.hideFreePass()
    }

    override fun startNumberEntry() {
        view.setupInputListeners()
        view.showNumberInput(R.string.what_is_mob_no, R.string.custom_note_wrong_mob_number)
    }

    override fun startOtpVerification() {
        view.setupInputListeners()
        sendOtp(VerificationRepository.VIA_SMS, false)
    }

    override fun submitPhoneNumber(phone: String) {
        val number = PhoneUtils.formatPhoneNumber(phone)
        // Whatever PhoneUtils.formatPhoneNumber returns must be exactly 10 characters long; any
        // other length shows the incorrect-number message and leaves the model unchanged.
        if (number.length != PHONE_LENGTH) {
            view.showMessage(R.string.verify_mobile_incorrect_phone)
            return
        }
        model.phone = number
        setNumberMode(false)
        setOtpMode(true)
        sendOtp(VerificationRepository.VIA_SMS, false)
    }

    private fun sendOtp(via: String, resend: Boolean) {
        view.setProgressVisible(true)
        scope.launch {
            // Any exception counts as a failed send, so a network error ends in the same fetch
            // error as a false success flag.
            val sent = try {
                repository.sendOtp(model.phone, via, model.referrer, resend).success
            } catch (e: Exception) {
                false
            }
            view.setProgressVisible(false)
            if (!sent) {
                view.showFetchError()
                return@launch
            }
            // otpVia changes only after a successful send, so a failed call request leaves the
            // sent message and the service label on the earlier channel.
            model.otpVia = via
            // A resend cancels any running countdown and starts a new one. A first send starts no
            // countdown and passes an empty string to showNumberPrompt.
            if (resend) {
                view.cancelCountDown()
                startOtpFlow(true)
            } else {
                view.showNumberPrompt("")
            }
            view.showSentMessage(sentMessageRes())
        }
    }

    private fun sentMessageRes() =
        if (model.otpVia == VerificationRepository.VIA_CALL) R.string.verify_mobile_otp_call else R.string.verify_mobile_otp_sent

    override fun startOtpFlow(startTimer: Boolean) {
        if (!startTimer) return
        // The remote value is in seconds. A missing config or a value of 0 or below falls back to
        // 30; e.g. 45 gives a 45-second countdown and 0 gives 30.
        val seconds = RemoteConfigHelper.getInstance().remoteConfig?.getLong(RemoteConfigHelper.mobileOtpTimer) ?: 0L
        view.startCountDown(if (seconds > 0) seconds else DEFAULT_TIMER_SECONDS)
    }

    override fun verifyOtp(otp: String, otpSms: String) {
        // The check is rejected only when both codes are empty; either code alone goes on to the
        // repository with no length check here.
        if (otp.isEmpty() && otpSms.isEmpty()) {
            view.showOtpError(context.getString(R.string.verify_mobile_incorrect_otp))
            return
        }
        repository.confirmOtp(otp, otpSms, model.referrer, loading)
    }

    /**
     * Subscribes on the main thread and ignores every event type but SIGNUPVERIFY. On success it
     * marks the model verified and stores the number in AppPrefs twice, as the mobile and as the
     * verified mobile, before stopping the timer and closing the dialog.
     */
    fun onEventMainThread(event: EventSuccess) {
        if (event.type != EventSuccess.TYPE.SIGNUPVERIFY) return
        model.verified = true
        AppPrefs.setMobile(model.phone)
        AppPrefs.setMobileVerified(model.phone)
        view.cancelCountDown()
        view.showMessage(R.string.congrats_mobile_added)
        view.closeDialog()
    }

    override fun resendOtp() = sendOtp(VerificationRepository.VIA_SMS, true)

    override fun requestCall() = sendOtp(VerificationRepository.VIA_CALL, true)

    override fun changeNumber() {
        view.cancelCountDown()
        view.showOtpEntry(model.phone, R.string.what_is_mob_no, R.string.custom_note_wrong_mob_number)
    }

    override fun setOtpMode(otpMode: Boolean) {
        model.otpMode = otpMode
    }

    override fun setNumberMode(numberMode: Boolean) {
        model.numberMode = numberMode
    }

    override fun setButtonStates(resendActive: Boolean, callActive: Boolean, progressVisible: Boolean, keepOtp: Boolean, editActive: Boolean) {
        // The call button is active only when the caller asks for it and remote config allows OTP
        // by call.
        view.updateButtons(resendActive, callActive && isCallAllowed(), progressVisible, keepOtp, editActive)
    }

    private fun isCallAllowed() = RemoteConfigHelper.getInstance().isOtpViaCall() == true

    override fun onUserAction(disableRetry: Boolean, keepOtp: Boolean, showProgress: Boolean) {
        // Resend and call follow one flag together, and edit is left active.
        setButtonStates(!disableRetry, !disableRetry, showProgress, keepOtp, true)
    }

    override fun onStepShown(input: String, otpStep: Boolean) {
        // Submit is enabled only at the exact length: 6 on the OTP step and 10 on the number step;
        // e.g. 5 digits on the OTP step keep it disabled.
        view.setSubmitEnabled(input.length == if (otpStep) OTP_LENGTH else PHONE_LENGTH)
    }

    override fun onTimerTick(millisUntilFinished: Long) {
        // Whole seconds by integer division; e.g. 29999 ms shows 29.
        view.showWaitingTimer((millisUntilFinished / 1000).toString())
    }

    override fun onTimerFinished(isShowing: Boolean) {
        view.cancelCountDown()
        // When the dialog is not showing, only the countdown is cancelled. Otherwise the sent
        // message is shown again and resend and call become active, with call still subject to
        // remote config.
        if (isShowing) {
            view.showSentMessage(sentMessageRes())
            setButtonStates(true, true, false, true, true)
        }
    }

    override fun onDismiss() {
        view.cancelCountDown()
        // Cancels any send still waiting on the network, so it does not call back into a dismissed
        // view.
        scope.coroutineContext.cancelChildren()
    }

    override fun createTextWatcher(length: Int): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // A null Editable never equals a length, so submit is disabled.
            view.setSubmitEnabled(s?.length == length)
        }
    }

    override fun getPhoneNumber() = model.phone

    override fun getOtpService(): String =
        if (model.otpVia == VerificationRepository.VIA_CALL) context.getString(R.string.otp_service_call)
        else context.getString(R.string.otp_service_sms)

    override fun getOtpSentMessageRes() = R.string.verify_mobile_otp_sent_to

    override fun isVerified() = model.verified

    private companion object {
        const val PHONE_LENGTH = 10
        const val OTP_LENGTH = 6
        const val DEFAULT_TIMER_SECONDS = 30L
    }
}
