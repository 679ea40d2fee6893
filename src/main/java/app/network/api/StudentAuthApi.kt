/*
 * Handles sign-in and profile updates. Password and OTP login both return an EventGsonToken, and
 * sendOtp requests a code. Login details are looked up by identifier, and mobile sign-up returns
 * the same LoginDetailsResponse shape. All calls are suspend functions, so a non-2xx status throws
 * rather than returning a body. Two PUTs share the students/me path, and each sends only its own
 * query fields.
 */
package app.network.api

import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface StudentAuthApi {

    /**
     * Credentials go as form fields in the POST's body, so they stay out of the address; the
     * advertising id and client go as query parameters. The token comes back in EventGsonToken.
     */
    @FormUrlEncoded
    @POST("api/v2/signon/login")
    suspend fun loginWithPassword(
        @Field("emailOrUserNameOrMobile") emailOrUserNameOrMobile: String,
        @Field("password") password: String,
        @Query("aaid") aaid: String,
        @Query("client") client: String,
    ): EventGsonToken

    /**
     * Every value, the otp included, goes as a query parameter. Retrofit sends this POST with an
     * empty body.
     */
    @POST("api/v1/otp/login")
    suspend fun loginWithOtp(
        @Query("emailOrMobile") emailOrMobile: String,
        @Query("otp") otp: String,
        @Query("otpSMS") otpSms: String,
        @Query("aaid") aaid: String,
        @Query("client") client: String,
    ): EventGsonToken

    @PUT("/api/v1/students/me")
    suspend fun updateStudentProfile(
        @Query("name") name: String,
        @Query("email") email: String,
    ): EventSuccessSimpleGson

    /**
     * Declares no return type, so the response body is discarded. An error status still throws.
     */
    @PUT("/api/v1/students/me")
    suspend fun updateFbAppId(
        @Query("fbAppId") fbAppId: String,
    )

    /**
     * Uses the same endpoint as StudentApi.getStudentProjection but sends no projection parameter.
     */
    @GET("api/v2/students/me")
    suspend fun getStudent(): EventGsonStudent

    @GET("api/v1/students/{sid}/login-state")
    suspend fun getStudentLoginState(
        @Path("sid") sid: String,
    ): BlockedUserDetails

    /**
     * A resend is the same call with resend set to true.
     */
    @POST("api/v2/otp/send")
    suspend fun sendOtp(
        @Query("emailOrMobile") emailOrMobile: String,
        @Query("otpSentVia") otpType: String,
        @Query("appType") appType: String,
        @Query("src") src: String,
        @Query("resend") resend: Boolean,
    ): EventSuccessSimpleGson

    @GET("api/v2/signon/login-details")
    suspend fun getLoginDetails(
        @Query("emailOrUserNameOrMobile") emailOrUserNameOrMobile: String,
    ): LoginDetailsResponse

    @POST("api/v1/mobile/signup")
    suspend fun signUpMobile(
        @Query("mobile") mobile: String,
        @Query("refLink") refLink: String,
    ): LoginDetailsResponse
}
