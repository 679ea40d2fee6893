/*
 * Loads a goal's announcements through the repository and publishes progress on loadingState:
 * Loading first, then Success with the list or Error with the exception. Also acts as the row
 * click listener, wrapping each read-more tap's item in an Event2 on announcementOnReadMoreClicked
 * for the screen to observe.
 */
package gartanex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event2
import app.listeners.AnnouncementClickListener
import app.obredex.landing2.SuperPurchasedDashboardRepo
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class GartaNexViewModel(val repo: SuperPurchasedDashboardRepo) :
    ViewModel(), AnnouncementClickListener {

    private var items: List<Any>? = ArrayList()

    /**
     * Created on first access; the observer and loadAnnouncements always share this one instance.
     */
    val loadingState by lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    val announcementOnReadMoreClicked = MutableLiveData<Event2<AnnouncementItem>>()

    fun loadAnnouncements(superRequestBundle: SuperRequestBundle) {

        // Set synchronously before the coroutine starts, so observers see Loading before any
        // result. LiveData.value must be set on the main thread.
        loadingState.value = RequestResult.Loading("")

        viewModelScope.launch {
            try {
                val response = repo.fetchAllAnnouncements(superRequestBundle = superRequestBundle)
                // Two overlapping loads can both finish; whichever completes last decides items
                // and the state shown.
                items = response.toMutableList()
                loadingState.value = RequestResult.Success(items ?: ArrayList())
            } catch (ex: Exception) {
                ex.printStackTrace()
                // Any Exception from the repository ends up as an Error result instead of escaping
                // the coroutine.
                loadingState.value = RequestResult.Error(ex)
            }
        }
    }

    override fun onReadMoreClicked(announcementItem: AnnouncementItem) {
        announcementOnReadMoreClicked.value = Event2(announcementItem)
    }

    /**
     * Dismiss taps are accepted but change nothing.
     */
    override fun onDismissClicked(announcementItem: AnnouncementItem) {
    }
}
