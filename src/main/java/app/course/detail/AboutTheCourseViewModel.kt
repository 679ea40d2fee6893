/*
 * Loads data for the course-detail screen and publishes it through LiveData. Repository calls run
 * in viewModelScope. getCourseDetails reports Loading, then Success or Error. getNextActivity
 * posts only on success and only prints failures. As a CourseModuleListener, it stores a clicked
 * module bundle and then publishes that bundle's click tag.
 */
package app.course.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.AboutTheCourseRepository
import kotlinx.coroutines.launch

class AboutTheCourseViewModel() : ViewModel(), CourseModuleListener {

    private val repository = AboutTheCourseRepository()
    val courseDetailsResult = MutableLiveData<RequestResult<Any>>()
    /**
     * A plain property, not LiveData. It changes only in onModuleClicked, and outside code can
     * only read it.
     */
    var selvoLiaLiveData : SelvoLiaModuleBundle = SelvoLiaModuleBundle()
        private set
    val nextActivityData = MutableLiveData<CurrentActivityData>()
    val clickTag = MutableLiveData<String>()

    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                val data = repository.getNextActivityData(courseId = courseId)
                nextActivityData.value = data
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewMoreItemViewTypeClicked() {

    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        // The bundle is stored before clickTag fires, so a clickTag observer reading
        // selvoLiaLiveData sees the bundle that produced the tag.
        clickTag.value = selvoLiaLiveData.clickTag
    }

    override fun onScheduleCtaClicked() {

    }

    fun getCourseDetails(courseId: String, projection: String) {
        viewModelScope.launch {
            try {
                // Loading is emitted before the suspending call so observers can show progress.
                // Any exception from the repository becomes an Error result instead of escaping
                // the coroutine.
                courseDetailsResult.value = RequestResult.Loading("loading")
                val list = repository.getCourseDetails(courseId, projection)
                courseDetailsResult.value = RequestResult.Success(list)
            } catch (e: Exception) {
                courseDetailsResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun scrollToAnalytics() {
        super.scrollToAnalytics()
    }
}
