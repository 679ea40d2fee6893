/*
 * Wraps the student auth API for login, sign-up, OTP and profile calls, and returns each service
 * result unchanged. Some methods also read the advertising id or referrer from app preferences and
 * send it with the request.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext
import app.prefs.AppPrefs
import app.network.api.StudentAuthApi

class LoginSignupRepo : BaseRepository() {

    /**
     * Created once per repository from the base repository's Retrofit instance, and every method
     * below calls through it.
     */
    private val loginService = retrofit.create(StudentAuthApi::class.java)

    /**
     * Calls the service without switching to the I/O dispatcher, so it runs in the caller's
     * coroutine context, as unblockUser also does.
     */
    suspend fun getBlockedUserDetails(studentId: String) = loginService.getStudentLoginState(studentId)

    suspend fun getLoginDetails(phoneNumber: String) = withContext(ioDispatcher) { loginService.getLoginDetails(phoneNumber) }

    suspend fun getUserProfile() = withContext(ioDispatcher) { loginService.getStudent() }

    suspend fun loginSignUpUserWithOtp(otpCode: String, email: String, phoneNumber: String): EventGsonToken {
        // Read from preferences in the caller's context before the switch to the I/O dispatcher,
        // then sent with the OTP and the fixed platform value.
        val advertisingId = AppPrefs.getAaid()
        return withContext(ioDispatcher) {
            loginService.loginWithOtp(otpCode, email, phoneNumber, advertisingId, "android")
        }
    }

    suspend fun loginUser(username: String, password: String): EventGsonToken {
        val advertisingId = AppPrefs.getAaid()
        return withContext(ioDispatcher) {
            loginService.loginWithPassword(username, password, advertisingId, "android")
        }
    }

    suspend fun requestOtp(phoneNumber: String, mode: String, countryCode: String, forSignUp: Boolean): EventSuccessSimpleGson {
        return withContext(ioDispatcher) { loginService.sendOtp(phoneNumber, mode, "tb", countryCode, forSignUp) }
    }

    suspend fun sendOTPWithUserDetails(phoneNumber: String) : LoginDetailsResponse {
        // The stored referrer is sent with the phone number in the sign-up request.
        val refLink = AppPrefs.getReferrer()
        return withContext(ioDispatcher) { loginService.signUpMobile(phoneNumber, refLink) }
    }

    suspend fun unblockUser(studentId : String){
        loginService.updateFbAppId(studentId)
    }

    suspend fun updateEmailName(email: String ,name : String) : EventSuccessSimpleGson {
        return withContext(ioDispatcher) {
            loginService.updateStudentProfile(name,email)
        }
    }
}
