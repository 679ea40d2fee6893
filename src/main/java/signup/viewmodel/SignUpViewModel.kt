/*
 * Runs the sign-up and login requests in viewModelScope and reports each request's progress
 * through its own LiveData field. Each request method first posts Loading, then awaits a
 * repository call, then posts Success or Error to that field. Several methods treat an HTTP error
 * as a possibly normal reply: they parse the error body with the shared Gson instance into the
 * expected response type and post it as Success. If that parsing fails, they post Error carrying
 * the original HttpException. Every result field wraps its value in Event2 except blockedDetails.
 */
package signup.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event2
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LoginSignupRepo
import instances.GSONInstance
import kotlinx.coroutines.launch
import retrofit2.HttpException

class SignUpViewModel : ViewModel() {
    // Used to keep track of state of process
    var step = 0
    /**
     * One repository is created per ViewModel and is used by every request method for the
     * ViewModel's lifetime.
     */
    private val repository = LoginSignupRepo()

    // Live Datas
    val uiState = MutableLiveData<Event2<UiState>>()
    /**
     * Written by signUpSendOTP. Success holds either the repository's response or a
     * LoginDetailsResponse parsed from an HTTP error body.
     */
    val signUpOtp = MutableLiveData<Event2<RequestResult<Any>>>()
    val message = MutableLiveData<String>()
    val enabled = MutableLiveData<Boolean>()
    /**
     * Written by signUpUserWithOtp. Success holds either the repository's response or an
     * EventGsonToken parsed from an HTTP error body, so observers must check the payload type.
     */
    val signUpWithOtp = MutableLiveData<Event2<RequestResult<Any>>>()
    /**
     * Written by getUserProfile. Success can hold an EventGsonStudent parsed from an HTTP error
     * body as well as the normal profile response.
     */
    val userProfileData = MutableLiveData<Event2<RequestResult<Any>>>()
    /**
     * Written by setNameAndEmail. A response whose success flag is false becomes Error, while a
     * parsed HTTP error body becomes Success.
     */
    val nameAndEmail = MutableLiveData<Event2<RequestResult<Any>>>()
    val requestOtp = MutableLiveData<Event2<RequestResult<Any>>>()
    /**
     * Holds RequestResult directly, unlike the other result fields, which wrap theirs in Event2.
     */
    val blockedDetails = MutableLiveData<RequestResult<Any>>()
    /**
     * Loading is posted synchronously before the coroutine starts. The response's success flag
     * then decides the outcome: true posts the response as Success, and false posts Error with a
     * Throwable made from its message. Any thrown exception becomes Error without its error body
     * being read.
     */
    fun requestOTP(mobile: String, otpSentVia: String, screenName: String, sendViaSms: Boolean = true) {
        requestOtp.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                var requestOtpResponse = repository.requestOtp(mobile, otpSentVia, screenName, sendViaSms)
                if (requestOtpResponse.success)
                    requestOtp.value = Event2(RequestResult.Success(requestOtpResponse))
                else
                    requestOtp.value = Event2(RequestResult.Error(Throwable(requestOtpResponse.message)))

            } catch (e: Exception) {
                requestOtp.value = Event2(RequestResult.Error(e))
            }
        }
    }
    /**
     * Posts nothing to any LiveData. An exception is only printed, so the caller learns neither
     * success nor failure.
     */
    fun saveFbAppId(fbAppId: String){
        viewModelScope.launch {
            try {
                repository.unblockUser(fbAppId)
            }catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }
    fun setNameAndEmail(name: String, email: String) {
        nameAndEmail.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                // The repository takes email first and name second, the reverse of this method's
                // parameter order.
                val nameEmailResult = repository.updateEmailName(email, name)
                if (nameEmailResult.success)
                    nameAndEmail.value = Event2(RequestResult.Success(nameEmailResult))
                else{
                    nameAndEmail.value = Event2(
                        RequestResult.Error(
                            Throwable(
                                nameEmailResult.message
                            )
                        )
                    )
                }
            } catch (e: Exception) {
                if (e is HttpException) {
                    // Try to read the error body as a regular response
                    try {
                        // The error body is read as a string here. Any exception from reading or
                        // from Gson falls to the inner catch below.
                        val response = e.response()?.errorBody()?.string()
                        val eventGsonStudent = GSONInstance.getInstance().fromJson(
                            response,
                            EventSuccessSimpleGson::class.java
                        )
                        nameAndEmail.value = Event2(
                            RequestResult.Success(
                                eventGsonStudent
                            )
                        )
                    } catch (parseError: Exception) {
                        // Reports the original HttpException e rather than parseError, so
                        // observers see the HTTP failure.
                        nameAndEmail.value = Event2(RequestResult.Error(e))
                    }
                } else
                    nameAndEmail.value = Event2(RequestResult.Error(e))
            }
        }
    }
    /**
     * There is no success-flag check here: any response the repository returns is posted as
     * Success.
     */
    fun signUpSendOTP(number: String) {
        signUpOtp.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response = repository.sendOTPWithUserDetails(number)
                signUpOtp.value = Event2(RequestResult.Success(response))
            } catch (e: Exception) {
                if (e is HttpException) {
                    // Try to read the error body as a regular response
                    try {
                        val response = e.response()?.errorBody()?.string()
                        // The error body is parsed as LoginDetailsResponse, the same shape a
                        // caller would expect from a normal reply.
                        val loginResponse: LoginDetailsResponse = GSONInstance.getInstance().fromJson(
                            response,
                            LoginDetailsResponse::class.java
                        )
                        signUpOtp.value = Event2(
                            RequestResult.Success(
                                loginResponse
                            )
                        )
                    } catch (parseError: Exception) {
                        signUpOtp.value = Event2(RequestResult.Error(e))
                    }
                } else
                signUpOtp.value = Event2(RequestResult.Error(e))
            }
        }
    }

    /**
     * otp and otpSms default to empty strings, so a caller can supply just one of them. Both are
     * passed to the repository as given.
     */
    fun signUpUserWithOtp(emailOrNumber: String, otp: String = "", otpSms: String = "") {
        signUpWithOtp.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response = repository.loginSignUpUserWithOtp(emailOrNumber, otp, otpSms)
                signUpWithOtp.value =
                        Event2(
                            RequestResult.Success(
                                response
                            )
                        )
            } catch (e: Exception) {
                if (e is HttpException) {
                    // Try to read the error body as a regular response
                    try {
                        val response = e.response()?.errorBody()?.string()
                        // An error body that parses as EventGsonToken is posted as Success rather
                        // than Error.
                        val otpGson: EventGsonToken = GSONInstance.getInstance().fromJson(
                            response,
                            EventGsonToken::class.java
                        )
                        signUpWithOtp.value = Event2(
                            RequestResult.Success(
                                otpGson
                            )
                        )
                    } catch (parseError: Exception) {
                        // Falls back to the original HttpException when the error body cannot be
                        // read or parsed.
                        signUpWithOtp.value = Event2(RequestResult.Error(e))
                    }
                } else
                    signUpWithOtp.value = Event2(RequestResult.Error(e))
            }
        }
    }

    /**
     * Unlike the other request methods, Loading is posted inside the coroutine, immediately before
     * the repository call. Every outcome goes to blockedDetails without an Event2 wrapper.
     */
    fun getBlockedDetailsOfUser(userId: String) {
        viewModelScope.launch {
            try {
                blockedDetails.value = RequestResult.Loading("")
                val response = repository.getBlockedUserDetails(userId)
                // The response is cast to Any to fit RequestResult<Any>.
                blockedDetails.value = RequestResult.Success(response as Any)
            } catch (e: Exception) {
                blockedDetails.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Takes no arguments. Loading is posted before the coroutine starts, then the repository's
     * profile response is posted as Success.
     */
    fun getUserProfile() {
        userProfileData.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val eventGsonStudent = repository.getUserProfile()
                userProfileData.value = Event2(
                    RequestResult.Success(
                        eventGsonStudent
                    )
                )
            } catch (e: Exception) {
                if (e is HttpException) {
                    // Try to read the error body as a regular response
                    try {
                        val response = e.response()?.errorBody()?.string()
                        // An error body that parses as EventGsonStudent is posted as Success,
                        // exactly like a normal profile response.
                        val eventGsonStudent: EventGsonStudent = GSONInstance.getInstance().fromJson(
                            response,
                            EventGsonStudent::class.java
                        )
                        userProfileData.value = Event2(
                            RequestResult.Success(
                                eventGsonStudent
                            )
                        )
                    } catch (parseError: Exception) {
                        // Falls back to the original HttpException when the error body cannot be
                        // read or parsed.
                        userProfileData.value = Event2(RequestResult.Error(e))
                    }
                } else
                    userProfileData.value = Event2(RequestResult.Error(e))
            }
        }
    }

    /**
     * Screen states for uiState. The singleton objects carry no data. StudentLoaded is the only
     * state that holds a value, the loaded EventGsonStudent.
     */
    sealed class UiState {
        object Idle : UiState()
        object Done : UiState()
        object Failed : UiState()
        object Sent : UiState()
        object Empty : UiState()
        class StudentLoaded(val eventGsonStudent: EventGsonStudent) : UiState()
    }
}
