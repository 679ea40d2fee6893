/*
 * Turns calls to SuperPurchasedDashboardRepo into LiveData values that a screen observes.
 * getPeltedorData and getPeltedorCounter first set resultLiveData to Loading. Each then launches a
 * coroutine on viewModelScope that posts Success or Error. Both methods share items, so the
 * counter call reposts whatever the last fetch stored. The limit checks compare counts saved in
 * AppPrefs under the selected goal id with thresholds that are read from RemoteConfigHelper once,
 * when the object is built. Announcement counts come from both the database and the network, and
 * each source updates its own field and LiveData.
 */
package pelvalin

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.ext.SingleLiveEvent
import app.prefs.AppPrefs
import app.obredex.landing2.SuperPurchasedDashboardRepo
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class PelvaLinViewModel constructor(
    val repo: SuperPurchasedDashboardRepo,
) : ViewModel() {

    /**
     * Created on first access, so any observer and both fetch methods share the same instance.
     */
    val resultLiveData: MutableLiveData<RequestResult<Any>> by lazy { MutableLiveData<RequestResult<Any>>() }

    private var items: MutableList<Any> = mutableListOf()

    val uriData = MutableLiveData<Uri>()

    /**
     * Starts at 0, so observers get a value before getAnnouncementListCount finishes.
     */
    val announcementCountData = MutableLiveData(0)
    val announcementListCountData = SingleLiveEvent<Int>()
    var announcementListCount = 0
    var announcementCount = 0

    private val analytics = RemoteConfigHelper.getInstance()
    /**
     * Both thresholds are fixed for this instance, because they are read only at construction.
     */
    private val storyCounterForCollapsedState = analytics.getPeltedorSuperCountForCollapsedState()
    private val superPageVisitCount = analytics.getDalteViaPageVisitCounter()

    val peltedorShownData = SingleLiveEvent<Boolean>()

    /**
     * Stays false until the first launched hasNewPeltedorStory check finishes.
     */
    var peltedorShownOnOption = false

    fun getPeltedorCounter() {
        // Set before the launch, so observers see Loading right away, before any repo work starts.
        resultLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                repo.savePeltedorCount()
                // Posts the current items unchanged, which is an empty list if getPeltedorData has
                // not yet succeeded.
                resultLiveData.value = RequestResult.Success(items)
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getPeltedorData(superRequestBundle: SuperRequestBundle) {
        resultLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val list = repo.fetchPeltedor(superRequestBundle)
                // Replaces the previous list rather than appending, so a later getPeltedorCounter
                // reposts only this fetch.
                items = list.toMutableList()
                resultLiveData.value = RequestResult.Success(items)
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun markPeltedorShown() {
        peltedorShownData.value = true
    }

    fun setAnnouncementCounter(courseId: Int) {
        viewModelScope.launch {
            repo.saveAnnouncementCount(courseId)
        }
    }

    fun isCoursePageVisitBelowLimit(): Boolean {
        val count = AppPrefs.getDalteViaPageVisitedCount()
            ?.coursePageVisitedCountData?.get(AppPrefs.getSelectedGoalId())?.second ?: 0
        return count.toLong() < superPageVisitCount
    }

    fun isStoryCounterBelowLimit(): Boolean {
        val count = (AppPrefs.getSuperPeltedorCount()?.peltedorGoalCount?.get(AppPrefs.getSelectedGoalId())?.second
            ?: 0)
        return count.toLong() < storyCounterForCollapsedState
    }

    // Returns the last known value; the launched check only updates it for later calls.
    fun shownPeltedorOnOption(): Boolean {
        viewModelScope.launch {
            try {
                peltedorShownOnOption = repo.hasNewPeltedorStory()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return peltedorShownOnOption
    }

    fun getAnnouncementCountFromDB(goalId: String) {
        viewModelScope.launch {
            // The database count is kept in announcementCount and emitted through
            // announcementListCountData.
            announcementCount = repo.getAnnouncementCountFromDatabase(goalId)
            announcementListCountData.value = announcementCount
        }
    }

    fun getAnnouncementListCount(request: SuperRequestBundle) {
        viewModelScope.launch {
            val count = repo.fetchAnnouncementCount(request)
            announcementListCount = count
            // The network count is kept in announcementListCount and posted to
            // announcementCountData.
            announcementCountData.value = announcementListCount
        }
    }

}
