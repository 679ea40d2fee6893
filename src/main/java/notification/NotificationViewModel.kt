package notification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.NotificationRepo
import kotlinx.coroutines.launch

/**
 * The notifications screen's state: each page of the student's notifications (listResult) and the
 * removal of one (deleteResult, whose response carries the row's position).
 */
class NotificationViewModel(private val repo: NotificationRepo) : ViewModel() {

    companion object {
        const val PAGE_SIZE = 20
    }

    private val _listResult = MutableLiveData<RequestResult<Any>>()
    val listResult: LiveData<RequestResult<Any>> = _listResult

    private val _deleteResult = MutableLiveData<RequestResult<Any>>()
    val deleteResult: LiveData<RequestResult<Any>> = _deleteResult

    /** How many notifications the pages so far held: the next page skips them. */
    private var loaded = 0

    /** Set by a page shorter than PAGE_SIZE: there is no next page. */
    private var lastPageLoaded = false

    /** Loads the next page; nothing once the last page came. */
    fun loadNotifications() {
        if (lastPageLoaded) return
        _listResult.value = RequestResult.Loading()
        viewModelScope.launch {
            try {
                val response = repo.getNotification(loaded, PAGE_SIZE)
                val count = response.data?.notifications?.results?.size ?: 0
                loaded += count
                lastPageLoaded = count < PAGE_SIZE
                _listResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                _listResult.value = RequestResult.Error(e)
            }
        }
    }

    /** Removes the notification shown at [position]. */
    fun deleteNotification(notificationId: String, position: Int) {
        _deleteResult.value = RequestResult.Loading()
        viewModelScope.launch {
            try {
                val response = repo.deleteNotification(notificationId, position)
                loaded--
                _deleteResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                _deleteResult.value = RequestResult.Error(e)
            }
        }
    }
}
