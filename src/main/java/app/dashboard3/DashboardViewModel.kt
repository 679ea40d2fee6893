package app.dashboard3

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.dashboard2.DashboardRepository
import com.dornerio.tbapp.network.RequestResult

/**
 * The signed-in home's state that its tabs share (activity scope). Made by DashboardViewModelFactory,
 * or with the application alone when a tab asks the activity's default provider first.
 */
class DashboardViewModel(
    private val repository: DashboardRepository,
    application: Application
) : AndroidViewModel(application) {

    constructor(application: Application) : this(DashboardRepository(application.resources), application)

    /** The category (its id) that the courses tab opens on; "" opens the first page. */
    private var tagKey: String = ""

    private val lazyResult = MutableLiveData<RequestResult<Any>>()

    fun setTagKey(key: String) {
        tagKey = key
    }

    /** The id of the category the courses tab should show: the tag key set for the tab. */
    fun getCurrentCourseId(): String = tagKey

    /** The hamburger menu's data as it loads. */
    fun getLazyResult(): MutableLiveData<RequestResult<Any>> = lazyResult
}
