/*
 * Loads a list of attempted-test items from AttemptedTestRepo and publishes its loading, success
 * or error state through resultLiveData. load posts Loading, then launches one of two fetches in
 * viewModelScope: by goal id, or with the constructor's includeCompleted and targetId. Each fetch
 * posts Success with the returned list, or Error with any Exception it catches. loadJallaRix
 * instead sizes the request from the current result, and reload reuses lastSelectedId as the
 * count.
 */
package app.jallarix.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import repository.AttemptedTestRepo

class JallaRixViewModel (
    private val attemptedTestRepo: AttemptedTestRepo,
    val includeCompleted: Boolean,
    val targetId: String
) : ViewModel() {

    /**
     * Nothing in this class assigns it, so reload always passes 0 as the count.
     */
    private var lastSelectedId = 0L
    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    private fun postError(e: Exception) {
        // The value is set directly, so this must run on the main thread; viewModelScope
        // coroutines resume on the main dispatcher, which keeps both post methods on it.
        resultLiveData.value = RequestResult.Error(e)
    }
    private fun postSuccess(list: List<Any>) {
        resultLiveData.value = RequestResult.Success(list)
    }

    fun reload(isByGoalId: Boolean, goalId: String) {
        load(lastSelectedId, goalId, isByGoalId)
    }
    fun loadJallaRix() {
        // Example: a current Success list holding 3 TestSeriesSectionTest items among others gives
        // a count of 3. Unlike load, this path posts no Loading state first.
        val count = countSections()
        fetchAttemptedTest(count)
    }
    private fun fetchAttemptedTest(count: Long) {
        viewModelScope.launch {
            try {
                val list = attemptedTestRepo.getJallaRix(count, includeCompleted, targetId)
                postSuccess(list)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }
    private fun fetchAttemptedTestByGoalId(count: Long, goalId: String) {
        viewModelScope.launch {
            try {
                val list = attemptedTestRepo.getJallaRixByGoalId(count, goalId)
                postSuccess(list)
            } catch (e: Exception) {
                postError(e)
            }
        }
    }
    // Counts the tests in the current successful result
    private fun countSections(): Long {
        // Throws ClassCastException unless the current value is a Success holding a List, so
        // loadJallaRix only works after a successful load has been posted.
        return ((resultLiveData.value as RequestResult.Success<Any>).data as List<Any>)
            .filterIsInstance<TestSeriesSectionTest>()
            .size.toLong()
    }
    fun load(sectionsCount: Long, goalId: String, isByGoalId: Boolean) {
        // Loading is posted before the fetch starts, so observers see it ahead of the Success or
        // Error that follows.
        resultLiveData.value = RequestResult.Loading("")
        if(isByGoalId) fetchAttemptedTestByGoalId(sectionsCount, goalId)
        else fetchAttemptedTest(sectionsCount)
    }
}
