package repository

import app.network.api.DoubtApi
import app.network.api.EditProfileApi
import app.network2.StudentApi
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * The edit-profile screen's data: the student's details and the profile's choice lists (each as a
 * one-item list, as the screen and its dialogs read them), the partial update, the picture upload
 * and the mobile number's OTP (sent by SMS, or by call when onCall is "true").
 */
class EditProfileRepository : BaseRepository() {

    private val profileService: EditProfileApi = retrofit.create(EditProfileApi::class.java)
    private val uploadService: DoubtApi = retrofit.create(DoubtApi::class.java)

    suspend fun getConstantData(): ArrayList<Any> = withContext(ioDispatcher) {
        arrayListOf<Any>(profileService.getConstants("casteCategories,academicDegrees").data)
    }

    suspend fun getUserDetails(): ArrayList<Any> = withContext(ioDispatcher) {
        arrayListOf<Any>(profileService.getUserDetails().userDetailsData)
    }

    suspend fun updateMobileVerificationNumber(mobileVerified: String): Any = withContext(ioDispatcher) {
        profileService.updatePartial(mapOf("mobile" to mobileVerified))
    }

    /** One field of the profile (the dashboard's profile cards): the same partial update. */
    suspend fun updateField(key: String, value: String): Any = withContext(ioDispatcher) {
        profileService.updatePartial(mapOf(key to value))
    }

    suspend fun updateUserDetails(
        pin: String, name: String, dob: String, category: String, degrees: String, mobile: String
    ): Any = withContext(ioDispatcher) {
        profileService.updatePartial(
            mapOf(
                StudentApi.KEY_PIN to pin,
                StudentApi.KEY_NAME to name,
                StudentApi.KEY_DOB to dob,
                StudentApi.KEY_CATEGORY to category,
                StudentApi.KEY_DEGREES to degrees,
                "mobile" to mobile,
            )
        )
    }

    suspend fun uploadImage(body: MultipartBody.Part): Any = withContext(ioDispatcher) {
        uploadService.uploadStudentImage(body)
    }

    suspend fun requestOtpEditNumber(newMobile: String, onCall: String, appType: String, screenName: String): Any =
        withContext(ioDispatcher) {
            profileService.sendOtp(newMobile, if (onCall == "true") "call" else "sms", appType, screenName)
        }

    suspend fun confirmOtpEditNumber(otp: String, otpSms: String, mobile: String, screenName: String): Any =
        withContext(ioDispatcher) {
            // As StudentApi.verifyMobileOtp: the typed OTP, else the SMS template it came in.
            val params = linkedMapOf("mobile" to mobile, "src" to screenName)
            if (otp.isNotEmpty()) params["otp"] = otp else params["template"] = otpSms
            profileService.confirmMobile(params)
        }
}
