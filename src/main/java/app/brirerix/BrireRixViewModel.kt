/*
 * Holds the state for a demo-module screen and a lesson-reminder toggle. The listener callbacks
 * feed LiveData: showBundle publishes a bundle, setBundle records the tapped bundle and its click
 * tag, and notifyFinish fires a one-shot finish event. setReminder sends the reminder request in
 * viewModelScope and reports its progress through lessonResultLiveData. After the result arrives,
 * trackReminderEvent can report the lesson's new reminder state to analytics.
 */
package app.brirerix

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.LessonEventBuilder
import app.analytics.events.LessonEvent
import app.lesson.adapter.FreeDemoViewModel
import app.network.api.MasterclassListener
import app.ui.util.CommonUtils
import app.ui.ext.SingleLiveEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LessonsService
import kotlinx.coroutines.launch

class BrireRixViewModel : ViewModel(), FreeDemoViewModel,
    MasterclassListener {
    private val repository: LessonsService = LessonsService()
    val bundleLiveData = MutableLiveData<UnpurchasedCourseModuleListBundle>()
    val clickTag = MutableLiveData<String>()

    /**
     * Starts as an empty bundle and holds it until setBundle replaces it; getSelectedModule
     * returns this field.
     */
    var currentBundle = UnpurchasedCourseModuleListBundle()

    val finishEvent = SingleLiveEvent<Boolean>()

    /** The demo module last tapped (the bundle setBundle kept). */
    fun getSelectedModule(): UnpurchasedCourseModuleListBundle = currentBundle

    /**
     * Kept private so only setReminder writes results; observers read them through
     * lessonResultLiveData.
     */
    private val lessonResult = MutableLiveData<RequestResult<Lesson>>()
    val lessonResultLiveData: LiveData<RequestResult<Lesson>>
        get() = lessonResult

    override fun showBundle(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        bundleLiveData.value = unpurchasedCourseModuleListBundle
    }

    override fun notifyFinish() {
        finishEvent.value = true
    }

    override fun setBundle(unpurchasedCourseModuleListBundle: UnpurchasedCourseModuleListBundle) {
        currentBundle = unpurchasedCourseModuleListBundle
        // The click tag is published separately, so observers can react to a tap without reading
        // the whole bundle.
        clickTag.value = unpurchasedCourseModuleListBundle.clickTag
    }

    private fun buildReminderEvent(
        updatedLesson: Lesson,
        courseName: String
    ): LessonEventBuilder {
        // Any missing id or name is sent as "NA", so the event never carries a null field.
        val builder = LessonEventBuilder().apply {
            setMcSeriesId(updatedLesson.mcSeriesId ?: "NA")
            setMcSeriesName(updatedLesson.mcSeriesName ?: "NA")
            setLessonId(updatedLesson._id ?: "NA")
            setLessonName(updatedLesson.properties.name ?: "NA")
            // The placeholder is plain text, not a string template, so it is swapped by replace:
            // courseName "Math" gives "Specific Select Course - Math".
            setCourseName("Specific Select Course - {courseName}".replace("{courseName}", courseName))
            // The label follows the flag already updated by setReminder, so call this after the
            // request result arrives.
            setReminderStatus(if (updatedLesson.reminderFlag) "Reminder set" else "Reminder reset")
        }
            .also { eventBuilder ->
                updatedLesson.properties.targets?.takeIf {
                    // The target title is set only when the first target exists and has a
                    // non-empty title; otherwise the field stays unset.
                    it.isNotEmpty() && !it[0].title.isNullOrEmpty()
                }?.get(0)?.title?.let { eventBuilder.setTargetTitle(it) }
            }
        return builder
    }

    fun trackReminderEvent(
        context: Context, updatedLesson: Lesson, courseName: String
        ) {
        Analytics.trackEvent(LessonEvent(buildReminderEvent(updatedLesson, courseName)), context)
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            // Observers first get Loading with no data, then Success or Error once the repository
            // call ends.
            lessonResult.postValue(RequestResult.Loading(null))
            val requestBody = CommonUtils.toRequestBody(
                CommonUtils.buildMasterclassParams(item._id, item.mcSeriesId)
            )
            try {
                val remindMeModel = repository.setReminder(requestBody)
                // The flag is true only when the response exists, reports success and carries a
                // true flag. A null or unsuccessful response turns the flag off, and the lesson
                // object is changed in place.
                item.reminderFlag = remindMeModel != null && remindMeModel.success && remindMeModel.details.reminderFlag
                lessonResult.postValue(RequestResult.Success(item))
            } catch (e: Exception) {
                // Any exception from the repository call reaches observers as Error, and the
                // lesson's flag stays unchanged.
                lessonResult.postValue(RequestResult.Error(e))
            }
        }

    }

    override fun onLessonSelected(item: Lesson) {
        // Tapping a lesson sends a reminder request for it straight away.
        setReminder(item)
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {

    }

}
