/*
 * Keeps login-screen state and turns each repository call into LiveData updates. Each fetch or
 * login method first publishes Loading, then launches a coroutine in viewModelScope, so the
 * request is cancelled when the ViewModel is cleared, and ends with Success or Error. Password and
 * OTP logins share tokenLiveData, so its observer sees whichever call finished last. On an HTTP
 * failure, four methods try to read the error body as the normal response type and report it as
 * Success; only if that parsing fails is the error passed on. Values are set with value, so
 * callers must be on the main thread.
 */
package app.login.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event2
import com.dornerio.tbapp.models.blockedDetails.blockedUserDetails.BlockedUserDetails
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonToken
import com.dornerio.tbapp.models.events.EventSuccessSimpleGson
import com.dornerio.tbapp.models.login.LoginDetailsResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LoginSignupRepo as SignUpRepository
import instances.GSONInstance
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * Every network call goes through the injected repository; results come back as Any and are cast
 * here to the expected model.
 */
class LoginViewModel(
    private val repo: SignUpRepository
) : ViewModel() {

    /**
     * Starts at 0 and is only stored and returned here; no method in this class changes it.
     */
    private var retryCount = 0

    fun setRetryCount(count: Int) {
        retryCount = count
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    /**
     * Exposes the same repository instance so callers can make calls that this ViewModel does not
     * wrap.
     */
    fun getRepo() = repo

    /**
     * Never written by this class; callers post LoginEvent values through the getter.
     */
    private val loginEventLiveData = MutableLiveData<Event2<LoginEvent>>()


    fun getLoginEventLiveData(): MutableLiveData<Event2<LoginEvent>> {
        return loginEventLiveData
    }

    /**
     * Only ProfileLoaded carries data; every other state is a singleton object.
     */
    sealed class LoginEvent {
        object Idle : LoginEvent()
        object Pending : LoginEvent()
        object Failed : LoginEvent()
        object Verified : LoginEvent()
        object Resent : LoginEvent()
        object Cancelled : LoginEvent()
        object Dismissed : LoginEvent()
        class ProfileLoaded(val eventGsonStudent: EventGsonStudent) : LoginEvent()
    }

    private val loginDetailsLiveData = MutableLiveData<Event2<RequestResult<Any>>>()

    fun getLoginDetailsLiveData(): MutableLiveData<Event2<RequestResult<Any>>> {
        return loginDetailsLiveData
    }

    fun fetchLoginDetails(emailOrNumber: String) {
        // Loading is set before the coroutine starts, so an observer sees it before any result.
        loginDetailsLiveData.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                // If the repository returns another type, the cast throws ClassCastException,
                // which is not an HttpException and is reported as Error.
                val response = repo.getLoginDetails(emailOrNumber) as LoginDetailsResponse
                loginDetailsLiveData.value = Event2(RequestResult.Success(response))
            } catch (e: Exception) {
                if (e is HttpException) {
                    // The error body of a failed HTTP call is parsed as a regular response
                    try {
                        val httpException = e as HttpException
                        // The body is null when there is no response or error body; Gson then
                        // returns null, and assigning that to the non-null type throws, so the
                        // catch reports Error.
                        val body =
                            httpException.response()?.errorBody()?.string()
                        val response: LoginDetailsResponse = GSONInstance.getInstance()
                            .fromJson(body, LoginDetailsResponse::class.java)
                        loginDetailsLiveData.value = Event2(RequestResult.Success(response))
                    } catch (ex: Exception) {
                        // Reports the original HttpException e, not the parsing failure ex.
                        loginDetailsLiveData.value = Event2(RequestResult.Error(e))
                    }
                } else {
                    loginDetailsLiveData.value = Event2(RequestResult.Error(e))
                }
            }
        }
    }

    fun saveFbAppId(fbAppId: String) {
        viewModelScope.launch {
            try {
                // A failure is only printed; no LiveData is updated, so callers get no result
                // either way.
                repo.unblockUser(fbAppId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private val tokenLiveData = MutableLiveData<Event2<RequestResult<Any>>>()

    fun getTokenLiveData(): MutableLiveData<Event2<RequestResult<Any>>> {
        return tokenLiveData
    }

    fun loginWithPassword(emailOrNumber: String, password: String) {
        // Shares tokenLiveData with loginWithOtp, so both login paths feed the same observer.
        tokenLiveData.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val token = repo.loginUser(emailOrNumber, password) as EventGsonToken
                tokenLiveData.value = Event2(RequestResult.Success(token))
            } catch (e: Exception) {
                if (e is HttpException) {
                    // The error body of a failed HTTP call is parsed as a regular response
                    try {
                        val httpException = e as HttpException
                        val body =
                            httpException.response()?.errorBody()?.string()
                        val token: EventGsonToken = GSONInstance.getInstance()
                            .fromJson(body, EventGsonToken::class.java)
                        tokenLiveData.value = Event2(RequestResult.Success(token))
                    } catch (ex: Exception) {
                        tokenLiveData.value = Event2(RequestResult.Error(e))
                    }
                } else {
                    tokenLiveData.value = Event2(RequestResult.Error(e))
                }
            }
        }
    }

    private val otpLiveData = MutableLiveData<Event2<RequestResult<Any>>>()

    fun getOtpLiveData(): MutableLiveData<Event2<RequestResult<Any>>> {
        return otpLiveData
    }

    /**
     * HTTP errors are not parsed here as they are in the login methods; any exception goes
     * straight to Error.
     */
    fun requestOtp(
        mobile: String,
        otpSentVia: String,
        screenName: String,
        sendSms: Boolean = true
    ) {
        otpLiveData.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val response = repo.requestOtp(mobile, otpSentVia, screenName, sendSms)
                // This cast statement smart-casts response, so success and message can be read
                // below.
                response as EventSuccessSimpleGson
                if (response.success) {
                    otpLiveData.value = Event2(RequestResult.Success(response))
                } else {
                    // A reply with success false becomes Error, with the server message wrapped in
                    // a Throwable.
                    otpLiveData.value = Event2(RequestResult.Error(Throwable(response.message)))
                }
            } catch (e: Exception) {
                otpLiveData.value = Event2(RequestResult.Error(e))
            }
        }
    }

    /**
     * otp and otpSms default to empty strings and are passed to the repository unchanged, so a
     * caller can supply either one.
     */
    fun loginWithOtp(emailOrNumber: String, otp: String = "", otpSms: String = "") {
        tokenLiveData.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val token =
                    repo.loginSignUpUserWithOtp(emailOrNumber, otp, otpSms) as EventGsonToken
                tokenLiveData.value = Event2(RequestResult.Success(token))
            } catch (e: Exception) {
                if (e is HttpException) {
                    // The error body of a failed HTTP call is parsed as a regular response
                    try {
                        val httpException = e as HttpException
                        val body =
                            httpException.response()?.errorBody()?.string()
                        val token: EventGsonToken = GSONInstance.getInstance()
                            .fromJson(body, EventGsonToken::class.java)
                        // postValue hands the update to the main thread for later delivery, while
                        // the other branches here set the value at once.
                        tokenLiveData.postValue(Event2(RequestResult.Success(token)))
                    } catch (ex: Exception) {
                        tokenLiveData.value = Event2(RequestResult.Error(e))
                    }
                } else {
                    tokenLiveData.value = Event2(RequestResult.Error(e))
                }
            }
        }
    }

    private val profileLiveData = MutableLiveData<Event2<RequestResult<Any>>>()

    fun getProfileLiveData(): MutableLiveData<Event2<RequestResult<Any>>> {
        return profileLiveData
    }

    /**
     * Uses the same pattern as fetchLoginDetails: an HTTP error body that parses as
     * EventGsonStudent is reported as Success.
     */
    fun fetchUserProfile() {
        profileLiveData.value = Event2(RequestResult.Loading(""))
        viewModelScope.launch {
            try {
                val user = repo.getUserProfile() as EventGsonStudent
                profileLiveData.value = Event2(RequestResult.Success(user))
            } catch (e: Exception) {
                if (e is HttpException) {
                    // The error body of a failed HTTP call is parsed as a regular response
                    try {
                        val httpException = e as HttpException
                        val body =
                            httpException.response()?.errorBody()?.string()
                        val user: EventGsonStudent = GSONInstance.getInstance()
                            .fromJson(body, EventGsonStudent::class.java)
                        profileLiveData.value = Event2(RequestResult.Success(user))
                    } catch (ex: Exception) {
                        profileLiveData.value = Event2(RequestResult.Error(e))
                    }
                } else {
                    profileLiveData.value = Event2(RequestResult.Error(e))
                }
            }
        }
    }

    /**
     * Unlike the other results, values here are not wrapped in Event2.
     */
    private var blockedLiveData = MutableLiveData<RequestResult<Any>>()

    fun getBlockedLiveData(): MutableLiveData<RequestResult<Any>> {
        return blockedLiveData
    }

    fun fetchBlockedDetails(userId: String) {
        viewModelScope.launch {
            try {
                // Loading is set inside the coroutine here, not before launch as in the other
                // methods.
                blockedLiveData.value = RequestResult.Loading("")
                val details =
                    repo.getBlockedUserDetails(userId) as BlockedUserDetails?
                blockedLiveData.value = RequestResult.Success(details as Any)
            } catch (e: Exception) {
                blockedLiveData.value = RequestResult.Error(e)
            }
        }
    }
}
