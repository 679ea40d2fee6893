/*
 * Declares what the verification dialog can ask of its presenter: lifecycle calls (start, stop,
 * onDismiss), step changes, handling of user input, timer callbacks, and getters over the
 * verification state. VerificationPresenterImpl answers each of these through VerificationView.
 */
package verification

import android.text.TextWatcher

/** The mobile verification flow: number entry, sending the OTP (by SMS or call), its timer and its check. */
interface VerificationPresenter {
    fun start()
    fun stop()
    fun show()
    fun startNumberEntry()
    fun startOtpVerification()
    fun submitPhoneNumber(phone: String)
    fun startOtpFlow(startTimer: Boolean)
    fun verifyOtp(otp: String, otpSms: String)
    fun resendOtp()
    fun requestCall()
    fun changeNumber()
    fun setOtpMode(otpMode: Boolean)
    fun setNumberMode(numberMode: Boolean)
    /**
     * The five flags go to the view; in the implementation, callActive can still be turned off by
     * remote config.
     */
    fun setButtonStates(resendActive: Boolean, callActive: Boolean, progressVisible: Boolean, keepOtp: Boolean, editActive: Boolean)
    fun onUserAction(disableRetry: Boolean, keepOtp: Boolean, showProgress: Boolean)
    fun onStepShown(input: String, otpStep: Boolean)
    fun onTimerTick(millisUntilFinished: Long)
    fun onTimerFinished(isShowing: Boolean)
    fun onDismiss()
    fun createTextWatcher(length: Int): TextWatcher
    fun getPhoneNumber(): String
    fun getOtpService(): String
    fun getOtpSentMessageRes(): Int
    fun isVerified(): Boolean
}
