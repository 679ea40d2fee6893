package verification

import android.content.Context
import app.network2.StudentApi
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.misc.LoadingInterface
import com.dornerio.tbapp.repo.repositories.LoginSignupRepo

/**
 * Sends the OTP to the number (api/v2/otp/send) and confirms it for the signed-in student
 * (students/me/mobile/confirm, whose success is posted as EventSuccess SIGNUPVERIFY).
 */
class VerificationRepository(private val context: Context) {

    suspend fun sendOtp(phone: String, via: String, src: String, resend: Boolean): EventSuccessSimpleGson =
        LoginSignupRepo().requestOtp(phone, via, src, resend)

    fun confirmOtp(otp: String, otpSms: String, src: String, loading: LoadingInterface) {
        StudentApi().verifyMobileOtp(context, otp, otpSms, src, loading)
    }

    companion object {
        const val VIA_SMS = "sms"
        const val VIA_CALL = "call"
    }
}
