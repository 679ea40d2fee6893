package payment.video

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.CoachingTrackingEvent
import app.analytics.events.CourseAttributes
import app.analytics.events.TabType
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.network.RequestResult
import events.TrackedEvent
import kotlinx.coroutines.launch

/**
 * The video page's select panel: loads the course (or the goal's coaching) it pitches, and sends
 * the panel's "know more" event with the attributes set on it.
 */
class VideoSelectViewModel : ViewModel() {

    private val repository = VideoSelectRepository()
    private val videoSelectLiveData = MutableLiveData<RequestResult<Any>>()
    private val attributes = CourseAttributes()

    fun getVideoSelectLiveData(): LiveData<RequestResult<Any>> = videoSelectLiveData

    /** Loading first, then the panel's data or the failure. A goal's coaching loads the goal. */
    fun loadVideoSelectData(
        courseId: String,
        isSkillCourse: Boolean = false,
        isDalteVia: Boolean = false,
        goalId: String = "",
        targetId: String = ""
    ) {
        videoSelectLiveData.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val data = if (isDalteVia) repository.getGoalSelectData(goalId)
                else repository.getCourseSelectData(courseId)
                videoSelectLiveData.value = RequestResult.Success(data)
            } catch (e: Exception) {
                videoSelectLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun setEventType(type: CoachingTrackingEvent) { attributes.eventType = type }
    fun setTabType(type: TabType) { attributes.tabType = type }
    fun setLabel(label: String) { attributes.sourceName = label }
    fun setEntityId(id: String) { attributes.sourceId = id }
    fun setEntityName(name: String) { attributes.entityName = name }
    fun setProductId(id: String) { attributes.productId = id }
    fun setProductName(name: String) { attributes.productName = name }

    /** The event is named after its type ("KnowMoreCourse"). */
    fun sendAnalyticsEvent(context: Context) {
        Analytics.logEvent(TrackedEvent(attributes.eventType?.name ?: "VideoSelect", attributes), context)
    }
}
