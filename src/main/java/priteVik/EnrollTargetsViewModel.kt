/*
 * Loads a test's unenrolled targets and handles the user's choice on each: enroll or not
 * interested. fetchTargets fills targetsLiveData, and each toggle calls the repository, removes
 * the target from the shown list and reports the call's outcome in enrollResultLiveData.
 * onTargetToggled also posts an event that is built from the four string fields, so callers set
 * those fields first.
 */
package priteVik

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.ProgressTextState
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestRepo
import kotlinx.coroutines.launch

class EnrollTargetsViewModel : ViewModel(), TargetClickListener {

    /**
     * Holds Loading, then Success with the repository's list, or Error; each successful toggle
     * replaces the Success with a filtered list.
     */
    val targetsLiveData = MutableLiveData<RequestResult<Any>>()

    /**
     * These are read only when onTargetToggled builds its event; if they are left unassigned, the
     * event carries empty strings.
     */
    var testName = ""
    var testId = ""
    var sourceScreen = ""
    var categoryName = ""

    val testPromotionRepository = TestRepo()
    val enrollmentEventLiveData = MutableLiveData<ProgressTextState>()
    /**
     * Goes through one Loading followed by Success or Error for each toggle, separately from
     * targetsLiveData.
     */
    val enrollResultLiveData = MutableLiveData<RequestResult<Any>>()
    val finishLiveData = MutableLiveData<Boolean>()

    /**
     * The updated list is posted before the enroll Success, so observers of the result already see
     * the target removed.
     */
    private fun enrollTarget(targetId: String) {
        viewModelScope.launch {
            try {
                enrollResultLiveData.value = RequestResult.Loading("")
                val postResponseBody = testPromotionRepository.addTarget(targetId)

                // drop the handled target from the currently shown list
                val targetsList =
                    testPromotionRepository.filterTargets((targetsLiveData.value as RequestResult.Success<Any>).data as MutableList<Any>, targetId)

                // If targetsLiveData does not hold a Success wrapping a mutable list, the casts
                // above throw after addTarget has returned, and the exception is posted as Error.
                targetsLiveData.value = RequestResult.Success(targetsList)
                enrollResultLiveData.value = RequestResult.Success(postResponseBody)
            } catch (ex: Exception) {
                ex.printStackTrace()
                enrollResultLiveData.value = RequestResult.Error(ex)
            }
        }
    }

    /**
     * Same flow as enrollTarget, with notInterestedInTarget as the server call and the same
     * requirement on targetsLiveData.
     */
    private fun notInterestedInTarget(targetId: String) {
        viewModelScope.launch {
            try {
                enrollResultLiveData.value = RequestResult.Loading("")
                val postResponseBody = testPromotionRepository.notInterestedInTarget(targetId)
                val targetsList =
                    testPromotionRepository.filterTargets((targetsLiveData.value as RequestResult.Success<Any>).data as MutableList<Any>, targetId)
                targetsLiveData.value = RequestResult.Success(
                    targetsList
                )
                enrollResultLiveData.value = RequestResult.Success(postResponseBody)
            } catch (ex: Exception) {
                ex.printStackTrace()
                enrollResultLiveData.value = RequestResult.Error(ex)
            }
        }
    }

    /**
     * Both handlers only launch a coroutine, so the event below is posted before the request
     * finishes and whatever its outcome.
     */
    override fun onTargetToggled(enroll: Boolean, targetId: String, targetName: String) {
        if (enroll)
            enrollTarget(targetId)
        else
            notInterestedInTarget(targetId)

        // The event's fields: text1 test id, text2 test name, text3 source screen, text4 target
        // name, text5 page name, count the target status, text6 category name.
        val event = ProgressTextState().apply {
            this.text1 = this@EnrollTargetsViewModel.testId
            this.text2 = this@EnrollTargetsViewModel.testName
            this.text3 = this@EnrollTargetsViewModel.sourceScreen
            this.text4 = targetName
            this.text5 = "LiveTestPromotions"
            // For example, enroll = false starts notInterestedInTarget and sends count 0.
            this.count = if (enroll) 1 else 0
            this.text6 = this@EnrollTargetsViewModel.categoryName
        }

        enrollmentEventLiveData.value = event
    }

    fun requestFinish() {
        finishLiveData.value = true
    }

    /**
     * The testId parameter does not update the testId property used in events.
     */
    fun fetchTargets(testId: String) {
        viewModelScope.launch {
            try {
                targetsLiveData.value = RequestResult.Loading("")
                val categoryResponse =  testPromotionRepository.getUnenolledTargetDetails(testId)
                targetsLiveData.value = RequestResult.Success(categoryResponse)
            } catch (ex: Exception) {
                ex.printStackTrace()
                targetsLiveData.value = RequestResult.Error(ex)
            }
        }
    }

    /**
     * Delegates to the repository's check; nothing here consults it before a toggle.
     */
    fun isEnrollmentAllowed(): Boolean = testPromotionRepository.isTargetEnrollmentAllowed()
}
