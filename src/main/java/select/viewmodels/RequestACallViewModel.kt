/*
 * Holds the mobile-number steps for requesting a call. A number is read from TestBookSelectRepo at
 * construction and kept in private state that trimCountryCode, validateMobileNumber and
 * clearMobileNumber read or change. Each check reports through a pair of LiveData, one for the
 * accepted value and one for error text. postMobileNumber sends a number through the repo inside
 * viewModelScope and publishes Loading, then Success or Error, on requestResult.
 */
package select.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch

class RequestACallViewModel(val testBookSelectRepo : TestBookSelectRepo) : ViewModel() {
    private var mobileNumber : String

    init {
        // Read once when the view model is created; later changes come only from clearMobileNumber
        // and trimCountryCode.
        mobileNumber = testBookSelectRepo.getMobileNumber()
    }

    fun clearMobileNumber() {
        // After clearing, validateMobileNumber called with empty input reports an error, because
        // the stored length is 0.
        mobileNumber =""
    }

    val trimmedNumber : MutableLiveData<String> = MutableLiveData()
    val errorMessage : MutableLiveData<String> = MutableLiveData()

    // A 12-digit number still carries the 2-digit country code in front.
    fun trimCountryCode() {
        // A 12-character number keeps its last 10 characters and is written back to state, so a
        // second call sees length 10 and reports "Invalid Number".
        if (mobileNumber.length == 12) {
            mobileNumber = mobileNumber.substring(2)
            trimmedNumber.value = mobileNumber
        } else {
            errorMessage.value = "Invalid Number"
        }
    }

    val validMobileNumber : MutableLiveData<String> = MutableLiveData()
    val mobileError : MutableLiveData<String> = MutableLiveData()
    /**
     * Empty input falls back to the stored number. Either way only the length of 10 is checked,
     * not whether the characters are digits.
     */
    fun validateMobileNumber(validateMobileNumber: String) {
        if (validateMobileNumber.isEmpty()){
            if (mobileNumber.length == 10) {
                validMobileNumber.value = mobileNumber
            } else {
                mobileError.value = "Invalid Mobile Number"
            }
        } else {
            if (validateMobileNumber.length == 10) {
                validMobileNumber.value = validateMobileNumber
            } else {
                mobileError.value = "Invalid Mobile Number"
            }
        }
    }


    private var courseID : String = ""

    val requestResult : MutableLiveData<RequestResult<Any>> = MutableLiveData()
    fun postMobileNumber(mobileNumber : String, courseId : String) {
        // viewModelScope runs on the main thread, so setting .value directly is allowed, and the
        // work is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                requestResult.value =  RequestResult.Loading("")
                // A single space stands for "no course".
                val resposne = if(!courseId.equals(" "))
                    testBookSelectRepo.postMobileNumberWithCourseId(mobileNumber, courseId, "")
                else
                    testBookSelectRepo.postMobileNumber(mobileNumber)

                requestResult.value = RequestResult.Success(resposne)

            }
            catch (e: Exception) {
                e.printStackTrace()
                requestResult.value = RequestResult.Error(e)
            }
        }
    }
}
