/*
 * Holds the mobile-number state for the lead form and reports each outcome through its own
 * LiveData field instead of return values. It seeds the number from the repository, can strip a
 * two-character prefix from it, checks submitted input by length, and posts the lead on
 * viewModelScope while publishing Loading, Success or Error.
 */
package app.melnevan

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.testbookSelect.lead.SkillLeadBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import kotlinx.coroutines.launch

class LeadGenerationViewModel(val testBookSelectRepo: TestBookSelectRepo): ViewModel() {

    val resultLiveData: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val mobileNumberLiveData: MutableLiveData<String> = MutableLiveData()
    val mobileErrorLiveData: MutableLiveData<String> = MutableLiveData()
    val trimmedNumberLiveData: MutableLiveData<String> = MutableLiveData()
    val numberErrorLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * Seeded from the repository at construction. After that, only stripCountryCode and
     * clearNumber change it.
     */
    private var number: String = testBookSelectRepo.getMobileNumber()
    private var pendingNumber: String = ""

    fun clearNumber() {
        number = ""
    }

    /**
     * Only the length is checked, not the prefix. For example, a 12-char value loses its first two
     * characters and leaves 10. Any other length, including one that is already 10, is reported as
     * an error.
     */
    fun stripCountryCode() {
        if (number.length == 12) {
            number = number.substring(2)
            trimmedNumberLiveData.value = number
        } else {
            numberErrorLiveData.value = "Invalid Number"
        }
    }

    /**
     * Only the length is checked, not whether the characters are digits. Empty input falls back to
     * the stored number when that number is exactly 10 characters long.
     */
    fun validateMobileNumber(validateMobileNumber: String) {
        if (validateMobileNumber.isEmpty()) {
            if (this.number.length == 10) {
                mobileNumberLiveData.value = this.number
            } else {
                mobileErrorLiveData.value = "Invalid Mobile Number"
            }
        } else if (validateMobileNumber.length == 10) {
            mobileNumberLiveData.value = validateMobileNumber
        } else {
            mobileErrorLiveData.value = "Invalid Mobile Number"
        }
    }

    /**
     * Runs on the main-thread viewModelScope, so setting value directly is allowed. Success is
     * published only after postLeadForSkill returns, and any Exception it throws becomes Error.
     */
    fun postLead(mobileNumber: String) {
        viewModelScope.launch {
            try {
                resultLiveData.value = RequestResult.Loading("")
                val lead = SkillLeadBundle(mobileNumber)
                testBookSelectRepo.postLeadForSkill(lead)
                resultLiveData.value = RequestResult.Success(Unit)
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

}
