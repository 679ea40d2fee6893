/*
 * Publishes repository results for exam info as LiveData, with each load running in viewModelScope
 * and writing its result when the call returns. loadInfoAndUpdates emits Loading, then Success or
 * Error, and on success also feeds targetId from the response. The link-description and popup
 * loads only print failures, so their LiveData keeps its previous value. setExploredGoalData calls
 * the repository first and publishes the goal pair afterwards.
 */
package ralnera.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage
import com.dornerio.tbapp.models.ralneRa.info.ExamUpdateAndInfoData
import com.dornerio.tbapp.models.questionAnswersPage.NorveRaPopupData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ExamInfoAndUpdatesRepo

import kotlinx.coroutines.launch

class ExamInfoViewModel(val repo: ExamInfoAndUpdatesRepo) : ViewModel() {

    val infoAndUpdates = MutableLiveData<RequestResult<Any?>>()
    val childPage = MutableLiveData<ChildPage?>()

    fun loadImportantLinksDescription(target: String, linkSlug : String){
        viewModelScope.launch {
            try {
            childPage.value = repo.getImportantLinksDescription(target, linkSlug)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }

    fun loadInfoAndUpdates(targetSlug: String) {
        // Loading is set before the coroutine starts, so observers see it at once; it carries an
        // empty Any payload.
        infoAndUpdates.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            try {
                val response = RequestResult.Success(repo.getUpdatesAndInfo(targetSlug))
                infoAndUpdates.value = response
                // targetId changes only after Success has been posted, so infoAndUpdates observers
                // are notified first.
                targetIdData.value = response.data.targetInfo.targetId
            } catch (e: Exception) {
                infoAndUpdates.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Only this ViewModel writes the id, while other classes read it through targetId.
     */
    private val targetIdData = MutableLiveData<String?>(null)
    val targetId : LiveData<String?> = targetIdData
    val norveRaPopup = MutableLiveData<NorveRaPopupData?>(null)

    private val exploredGoalData = MutableLiveData<Pair<String, String>>()
    val exploredGoal : LiveData<Pair<String, String>> = exploredGoalData
    fun setExploredGoalData(goalId : String, goalTitle : String) {
        viewModelScope.launch {
            // There is no catch here, so if this call fails the goal pair is never published.
            repo.setMSPConstants(goalId)
            exploredGoalData.value = Pair(goalId, goalTitle)
        }
    }

    fun loadNorveRaPopupDetails(targetId: String) {
        viewModelScope.launch {
            try {
               norveRaPopup.value = repo.getNorveRaPopupDetails(targetId)
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }
    }
}
