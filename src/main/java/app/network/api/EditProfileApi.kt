package app.network.api

import com.dornerio.tbapp.models.events.EventGsonConstants
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.userprofile.edit.models.ConfirmOtpSuccessData
import com.dornerio.tbapp.userprofile.edit.models.OtpSentData
import com.dornerio.tbapp.userprofile.edit.models.UserDetails
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The edit-profile screen's calls: the student's own details, the profile's choice lists, the
 * partial update (the keys StudentApi's KEY_ constants name) and the mobile number's OTP.
 */
interface EditProfileApi {

    @GET("api/v2/students/me")
    suspend fun getUserDetails(): UserDetails

    @GET("api/v2/students/constants")
    suspend fun getConstants(@Query("fields") fields: String): EventGsonConstants

    @POST("api/v2/students/me/partial")
    suspend fun updatePartial(@QueryMap params: Map<String, String>): EventSuccessSimpleGson

    @POST("api/v2/otp/send")
    suspend fun sendOtp(
        @Query("emailOrMobile") mobile: String,
        @Query("otpSentVia") otpSentVia: String,
        @Query("appType") appType: String,
        @Query("src") src: String,
    ): OtpSentData

    @POST("api/v2/students/me/mobile/confirm")
    suspend fun confirmMobile(@QueryMap params: Map<String, String>): ConfirmOtpSuccessData
}
