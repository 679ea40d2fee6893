/*
 * Holds the state behind a masterclass series screen and exposes it to observers as LiveData:
 * super groups, a mixed list of rows, one lesson result and a WhatsApp pop-up value. Series loads
 * replace the shared `items` list. Reminder toggles and category insertion then change that same
 * list in place and republish a copy through updateList. The listener callback stores the selected
 * super group, which must be set before getAllSeriesList is called with a null goal id. Tapping a
 * lesson runs setReminder, which reads stored opt-in flags, calls the repository and then patches
 * that lesson's row.
 */
package app.masterclass.adapter

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.LessonEvent
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.LessonsService
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import app.analytics.events.LessonEventBuilder
import kotlinx.coroutines.launch
import app.network.api.MasterclassListener
import retrofit2.HttpException
import app.ui.util.CommonUtils

class AllMasterclassSeriesViewModel(private val repo: LessonsService) : ViewModel(),
    MasterclassListener {
    private val superGroupsResult = MutableLiveData<RequestResult<List<MCSuperGroup>>>()
    val superGroupsLiveData: LiveData<RequestResult<List<MCSuperGroup>>> = superGroupsResult
    val selectedSuperGroup = MutableLiveData<MCSuperGroup>()
    private val listResult = MutableLiveData<RequestResult<List<Any>?>>()
    val listLiveData: LiveData<RequestResult<List<Any>?>> = listResult
    /**
     * Shared row list, replaced by each series load (null if the repository returns null) and
     * edited in place by replaceLessonInItems and insertCategories.
     */
    private var items: MutableList<Any>? = mutableListOf()
    private val lessonResult = MutableLiveData<RequestResult<Lesson>>()
    val lessonLiveData: LiveData<RequestResult<Lesson>> = lessonResult
    val showPopUp = MutableLiveData<WhatsappTextTriple?>(null)

    private fun replaceLessonInItems(lesson: Lesson) {
        var index: Int? = null
        var item: Any? = null

        // Only the first LessonsModel.Data row is searched; if there is none, the list is
        // republished unchanged.
        val lessonsItems = items?.firstOrNull { it is LessonsModel.Data } as? LessonsModel.Data

        if (lessonsItems != null) {
            item = lessonsItems.lessons.firstOrNull { it._id == lesson._id }
            // When no lesson has the same id, item is null and indexOf gives -1, so the guard
            // skips the write.
            index = lessonsItems.lessons.indexOf(item)
            if (index >= 0) {
                lessonsItems.lessons[index] = lesson
            }
        }
        // Publishes a fresh copy of the outer list, so observers receive a new list instance.
        updateList(items?.toList())
    }

    private fun buildReminderEventProperties(
        lesson: Lesson
    ): LessonEventBuilder {
        val eventBuilder = LessonEventBuilder()
        // Missing ids and names are reported as "NA".
        eventBuilder.setMcSeriesId(lesson.mcSeriesId ?: "NA")
        eventBuilder.setMcSeriesName(lesson.mcSeriesName ?: "NA")
        eventBuilder.setLessonId(lesson._id ?: "NA")
        eventBuilder.setLessonName(lesson.properties.name ?: "NA")
        eventBuilder.setSource("Masterseries Global")
        // The status comes from the flag on the lesson passed in, so callers must pass the lesson
        // after its flag has been updated.
        eventBuilder.setReminderStatus(
            if (lesson.reminderFlag) "Reminder set" else "Reminder reset"
        )
        val targets = lesson.properties.targets
        // Only the first target's title is sent, and only when it is non-empty.
        if (targets != null && targets.isNotEmpty()) {
            val targetTitle = targets[0].title
            if (!targetTitle.isNullOrEmpty()) {
                eventBuilder.setTargetTitle(targets[0].title!!)
            }
        }
        return eventBuilder
    }

    /**
     * The repository is created on first use and reused afterwards.
     */
    private val weldeZoRepoLazy: Lazy<WeldeZoRepo> = lazy { WeldeZoRepo() }

    private fun getWeldeZoRepo(): WeldeZoRepo {
        return weldeZoRepoLazy.value
    }

    private fun updateList(list: List<Any>?) {
        listResult.value = RequestResult.Success(list)
    }

    private fun updateWeldeZo(optIn: Boolean) {
        viewModelScope.launch { getWeldeZoRepo().updateWeldeZo(optIn) }
    }

    fun getAllSeriesList(goalId: String?) {
        viewModelScope.launch {
            try {
                listResult.value = RequestResult.Loading(null)
                // Falls back to the currently selected super group
                val seriesGoalId = goalId ?: selectedSuperGroup.value?.id!!
                items = repo.getAllSeriesList(seriesGoalId)
                updateList(items)
            } catch (e: Exception) {
                listResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getAllSeriesListSuperPurchased(goalId: String) {
        viewModelScope.launch {
            try {
                listResult.value = RequestResult.Loading(null)
                items = repo.getAllSeriesListSuperPurchased(goalId)
                updateList(items)
            } catch (e: Exception) {
                listResult.value = RequestResult.Error(e)
            }
        }
    }

    fun getCategories(isPurchased: Boolean, purchaseType: String) {
        viewModelScope.launch {
            superGroupsResult.value = RequestResult.Loading(null)
            try {
                val categories = repo.getCategories(isPurchased = isPurchased, purchaseType = purchaseType)
                // A null or empty result is reported as an Error with "No data" rather than as an
                // empty success.
                if (!categories.isNullOrEmpty()) {
                    superGroupsResult.value = RequestResult.Success(categories)
                } else {
                    superGroupsResult.value = RequestResult.Error(Exception("No data"))
                }
            } catch (e: Exception) {
                superGroupsResult.value = RequestResult.Error(e)
            }
        }
    }

    fun trackReminderAnalytics(context: Context, updatedLesson: Lesson) {
        Analytics.track(LessonEvent(buildReminderEventProperties(updatedLesson)), context)
    }

    fun setReminder(item: Lesson) {
        viewModelScope.launch {
            // postValue delivers the value asynchronously on the main thread.
            lessonResult.postValue(RequestResult.Loading(null))
            val weldeZo = getWeldeZoRepo().getGlobalWAOptInFromSharedPrefs()
            val shouldShowWAPopUp = getWeldeZoRepo().getMasterclassWAPopUpStatusFromSharedPrefs()
            val mobileVerified = getWeldeZoRepo().getMobileVerifiedFromSharedPrefs()
            val requestBody = CommonUtils.toRequestBody(
                CommonUtils.buildMasterclassParams(item._id, item.mcSeriesId)
            )

            try {
                val reminder = repo.setReminder(requestBody)
                var isUpdatedLessonSet = false
                // With shouldShowWAPopUp=true, weldeZo=false, reminderFlag=false and a verified
                // mobile, the triple is (true, name, false) and the global opt-in is then switched
                // on. With weldeZo=true, it becomes (false, name, true).
                if (reminder?.success == true) {
                    isUpdatedLessonSet = reminder.details.reminderFlag
                    showPopUp.postValue(
                        WhatsappTextTriple(
                            (
                                shouldShowWAPopUp && !item.reminderFlag &&
                                    !weldeZo && mobileVerified
                                ), item.properties.name,
                            (!shouldShowWAPopUp || weldeZo) &&
                                !item.reminderFlag && mobileVerified
                        )
                    )
                    if (!weldeZo && !item.reminderFlag && mobileVerified) {
                        updateWeldeZo(true)
                    }
                }
                // Success carries the lesson as passed in. If the response is null or
                // unsuccessful, isUpdatedLessonSet stays false, so the patched row shows no
                // reminder.
                lessonResult.postValue(RequestResult.Success(item))
                replaceLessonInItems(item.copy(reminderFlag = isUpdatedLessonSet))
            } catch (e: java.lang.Exception) {
                lessonResult.postValue(RequestResult.Error(e))
            }
        }
    }

    // Replaces the "view more" entry with the categories supplied by the repository
    fun insertCategories() {
        // For items [A, ViewMore, B] and categories [C1, C2, C3], C1 overwrites ViewMore and the
        // rest are inserted after it, giving [A, C1, C2, C3, B]. With no ViewMoreModel, index is
        // -1 and nothing changes. With empty categories, ViewMore stays and the list is still
        // republished.
        val index: Int?
        val item = items?.firstOrNull { it is ViewMoreModel }
        index = items?.let { it.indexOf(item) }
        val categories = ArrayList<Any>()
        repo.fillCategories(categories)

        if (index != null && index >= 0) {
            for ((i, category) in categories.withIndex()) {
                if (i == 0) {
                    items?.set(index, category)
                } else {
                    items?.add(index + i, category)
                }
            }
            updateList(items?.toList())
        }
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
        // Only records the selection; it does not reload the series list.
        selectedSuperGroup.value = item
    }

    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }
}
