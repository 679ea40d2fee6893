/*
 * Holds the edit-profile form's field values as LiveData and sends each profile network call
 * through a private EditProfileRepository inside viewModelScope. Every request method follows one
 * pattern. It sets Loading on its own result LiveData, calls the repository, then sets Success
 * with the response. On any Exception it prints the stack trace and sets Error instead. Because
 * each request has its own result holder, observers of one call never see another call's states.
 * viewModelScope runs on the main dispatcher, so setting value directly is allowed, and its
 * launches are cancelled when the ViewModel is cleared.
 */
package app.userprofile.edit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import repository.EditProfileRepository

class EditProfileViewModel: ViewModel() {

    var retryCount = 0

    /**
     * Form field holders. Nothing in this class reads them, so the request methods take every
     * value as an explicit argument.
     */
    val pinData = MutableLiveData<String>()
    val nameData = MutableLiveData<String>()
    val categoriesData = MutableLiveData<Any>()
    val degreesData = MutableLiveData<Set<String>>()
    val mobileNumberData = MutableLiveData<String>()
    val mobileVerifiedData = MutableLiveData<String>()
    val otpData = MutableLiveData<String>()
    val otpSmsData = MutableLiveData<String>()
    val screenNameData = MutableLiveData<String>()
    val appTypeData = MutableLiveData<String>()
    val dobData = MutableLiveData<String>()
    val imageData = MutableLiveData<String>()
    /** True when the leave-without-saving sheet asks to save before the screen closes. */
    val profileUpdateStatus = MutableLiveData<Boolean>()
    /**
     * Both flags start as false rather than null, so an observer's first value is false.
     */
    val editableFlag = MutableLiveData<Boolean>(false)
    val verifiedFlag = MutableLiveData<Boolean>(false)

    /**
     * Each call of a request method launches its own coroutine. Two overlapping calls of the same
     * method both write to that method's holder, so whichever finishes last decides the final
     * value.
     */
    val userDetailsResult = MutableLiveData<RequestResult<Any>>()

    private val repository = EditProfileRepository()

    val constantDataResult = MutableLiveData<RequestResult<Any>>()
    val mobileVerifyResult = MutableLiveData<RequestResult<Any>>()
    val updateDetailsResult = MutableLiveData<RequestResult<Any>>()
    val otpEditResult = MutableLiveData<RequestResult<Any>>()

    val confirmOtpResult = MutableLiveData<RequestResult<Any>>()

    val uploadImageResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Error carries the caught exception itself, so observers can check its type or message.
     */
    fun getConstantData() {
        viewModelScope.launch {
            try {
                constantDataResult.value = RequestResult.Loading("Loading")
                val response = repository.getConstantData()
                constantDataResult.value = RequestResult.Success(response)
            } catch(e: Exception) {
                e.printStackTrace()
                constantDataResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getUserDetails() {
        viewModelScope.launch {
            try {
                userDetailsResult.value = RequestResult.Loading("Loading")
                val response = repository.getUserDetails()
                userDetailsResult.value = RequestResult.Success(response)
            } catch(e: Exception) {
                e.printStackTrace()
                userDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Only the verified-number string is sent, and the outcome goes to mobileVerifyResult.
     */
    fun updateMobileVerificationNumber(mobileVerified: String) {
        viewModelScope.launch {
            try {
                mobileVerifyResult.value = RequestResult.Loading("Loading")
                val response = repository.updateMobileVerificationNumber(mobileVerified)
                mobileVerifyResult.value = RequestResult.Success(response)
            } catch(e: Exception) {
                e.printStackTrace()
                mobileVerifyResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The six strings are forwarded to the repository in this order. degrees is a single string
     * while degreesData holds a Set, so a caller using degreesData has to join the set first.
     */
    fun updateUserDetails(pin: String, name: String, dob: String, category: String, degrees: String, mobile: String) {
        viewModelScope.launch {
            try {
                updateDetailsResult.value = RequestResult.Loading("Loading")
                val response = repository.updateUserDetails(pin, name, dob, category, degrees, mobile)
                updateDetailsResult.value = RequestResult.Success(response)
            } catch(e: Exception) {
                e.printStackTrace()
                updateDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Takes a part that is already built, so this method does not set the multipart field name or
     * content type.
     */
    fun uploadImage(body: MultipartBody.Part) {
        viewModelScope.launch {
            try {
                uploadImageResult.value = RequestResult.Loading("Loading")
                val response = repository.uploadImage(body)
                uploadImageResult.value = RequestResult.Success(response)
            } catch(e: Exception) {
                e.printStackTrace()
                uploadImageResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The OTP request reports to otpEditResult and the confirmation to confirmOtpResult, so the
     * two steps can be observed separately.
     */
    fun getOTPEditNumber(newMobile: String, onCall: String, appType: String, screenName: String) {
        viewModelScope.launch {
            try {
                otpEditResult.value = RequestResult.Loading("Loading")
                val response = repository.requestOtpEditNumber(newMobile, onCall, appType, screenName)
                otpEditResult.value = RequestResult.Success(response)
            } catch(e: Exception) {
                e.printStackTrace()
                otpEditResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * otp, otpSms, mobile and screenName are passed through to the repository unchanged and in
     * this order.
     */
    fun confirmOTPEditNumber(otp: String, otpSms: String, mobile: String, screenName: String) {
        viewModelScope.launch {
            try {
                confirmOtpResult.value = RequestResult.Loading("Loading")
                val response = repository.confirmOtpEditNumber(otp, otpSms, mobile, screenName)
                confirmOtpResult.value = RequestResult.Success(response)
            } catch(e: Exception) {
                e.printStackTrace()
                confirmOtpResult.value = RequestResult.Error(e)
            }
        }
    }
}
