/*
 * Loads the referral terms and conditions through PostPaymentScreenRepo and exposes the outcome as
 * a RequestResult in LiveData. Each call sets Loading, then Success with the repository's value or
 * Error with the caught exception.
 */
package app.referral.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PostPaymentScreenRepo
import kotlinx.coroutines.launch

class ReferralTermsAndConditionViewModel(private val resources: Resources) : ViewModel() {

    /**
     * Every call starts a new coroutine, so overlapping calls each post their own sequence here.
     */
    val termsAndConditionResult = MutableLiveData<RequestResult<Any>>()

    val repository = PostPaymentScreenRepo(resources)

    fun getTermsAndCondition() {
        viewModelScope.launch {
            try {
                termsAndConditionResult.value = RequestResult.Loading("")

                termsAndConditionResult.value = RequestResult.Success(repository.getTermsAndCondition())

            } catch (e: Exception) {
                e.printStackTrace()
                termsAndConditionResult.value = RequestResult.Error(e)
            }
        }
    }
}
