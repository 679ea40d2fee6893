/*
 * Loads the post-enrollment screen's data through one PostPaymentScreenRepo and publishes each
 * result to its own LiveData for the fragment to observe. Each public method launches a coroutine
 * in viewModelScope, so work in flight is cancelled when the ViewModel is cleared, and sets its
 * LiveData on that scope's main thread. The post-payment and referral-page loads wrap their
 * outcome in RequestResult, while the referral card is published as a bare response.
 */
package app.referral.viewmodel

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.referral.referralCard.ReferralCardResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PostPaymentScreenRepo
import kotlinx.coroutines.launch
import app.dashboard2.DashboardRepository
import app.dashboard2.productNumbersCoroutine
import app.prefs.AppPrefs
import postpayment.PostPaymentInfo

class PostEnrollmentInfoFragmentViewModel constructor(
    private val resources: Resources,
) : ViewModel() {
    /**
     * One repository instance serves all three loads and is built from the same Resources the
     * ViewModel receives.
     */
    val repository = PostPaymentScreenRepo(resources)

    /**
     * Goes to Loading first, then to Success holding the first element of the expiry pair, or to
     * Error with the caught exception.
     */
    val postPaymentDataResult = MutableLiveData<RequestResult<Any>>()
    /**
     * This is never set to Loading, only to Success with the referral data or to Error.
     */
    val referralPageDataResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Holds the bare response, and nothing is posted here when the fetch fails, so observers keep
     * the last value.
     */
    var referralCardResult = MutableLiveData<ReferralCardResponse>()

    fun getPostPaymentData(
        courseId: String,
        courseName: String,
        tbpassPackage: Boolean,
        startingTime: String,
        remainingPassDays: Int,
        passValidity: String,
        tbpassExpired: Boolean,
        tbpassValid: Boolean,
    ) {
        viewModelScope.launch {
            try {
                postPaymentDataResult.value = RequestResult.Loading("")
                // The counts the pass text names are fetched and stored first; a failure keeps the stored ones.
                runCatching { productNumbersCoroutine(DashboardRepository(resources)).data?.let { AppPrefs.setProductCounts(it) } }
                val tbPassExpiryDateWithLessonIconPair =
                    repository.getTbPassExpiryDate(
                        courseId,
                        courseName,
                        tbpassPackage,
                        startingTime,
                        remainingPassDays,
                        passValidity,
                        tbpassExpired,
                        tbpassValid
                    )

                // The pair's second element must be a String; any other type throws
                // ClassCastException here, and the catch turns that into Error before Success is
                // ever posted.
                PostPaymentInfo.update(tbPassExpiryDateWithLessonIconPair.second as String)

                postPaymentDataResult.value =
                    RequestResult.Success(tbPassExpiryDateWithLessonIconPair.first)
            } catch (e: Exception) {
                e.printStackTrace()
                postPaymentDataResult.value =
                    RequestResult.Error(e)
            }
        }
    }

    fun getReferralCardData(isPlanPaid: Boolean, courseId: String, courseName: String) {
        viewModelScope.launch {
            try {
                referralCardResult.value = (repository.getRefferalCardAndBranchData(isPlanPaid, courseId, courseName))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getReferralPageData(
        isPlanPaid: Boolean,
        courseId: String,
        courseName: String,
        courseLogo: String,
    ) {
        viewModelScope.launch {
            try {
                val referralData =
                    repository.getReferralData(
                        isPlanPaid,
                        courseId,
                        courseName,
                        courseLogo
                    )
                referralPageDataResult.value = RequestResult.Success(referralData)
            } catch (e: Exception) {
                e.printStackTrace()
                referralPageDataResult.value =
                    RequestResult.Error(e)
            }
        }
    }
}
