package verification

import android.content.Context

/** The state of one mobile verification: the number, where the dialog was opened from, the step and the result. */
class VerificationModel(var phone: String, val context: Context, val referrer: String) {
    var otpMode = false
    var numberMode = false
    /** How the last OTP was sent: "sms" or "call". */
    var otpVia = VerificationRepository.VIA_SMS
    var verified = false
}
