/*
 * Holds the state behind an exam screen and feeds each section into LiveData as RequestResult
 * values, using ExamScreenRepo for all fetching. The select and test tab lists are also cached
 * here so that placeholder rows (ViewMoreModel, ViewAllModel) can later be swapped in place for
 * the full items the repo returns. getSelectTabListResponse must succeed before mergeViewMoreItems
 * or updateSelectTabItems can change anything, and getTestTabListResponse must succeed before
 * updateTestTabItems can. Listener callbacks from list rows send lesson reminder requests and
 * route module clicks.
 */
package app.examscreen

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.events.LessonEventBuilder
import app.course.callbacks.CourseModuleListener
import app.dashboard2.ExamScreenRepo
import app.network.api.MasterclassListener
import app.ui.ext.SingleLiveEvent
import app.ui.util.CommonUtils
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.network.RequestResult
import app.analytics.events.LessonEvent
import kotlinx.coroutines.launch

/**
 * Implements both listener interfaces so that adapter rows can call back into this object
 * directly.
 */
class ExamScreenViewModel(
    val repo: ExamScreenRepo
) : ViewModel(), MasterclassListener, CourseModuleListener {

    companion object

    val examScreenDetails: MutableLiveData<RequestResult<ExamScreenDetails>> = MutableLiveData()

    val learnTabList: MutableLiveData<RequestResult<List<Any>>> = MutableLiveData()

    val selectTabList: MutableLiveData<RequestResult<List<Any>?>> = MutableLiveData()

    /**
     * Working copy of the select tab rows. It is replaced on each successful load and then spliced
     * by mergeViewMoreItems and updateSelectTabItems.
     */
    private var selectTabItems: MutableList<Any>? = mutableListOf()

    val superTabList: MutableLiveData<RequestResult<List<Any>>> = MutableLiveData()
    val targetGoal: MutableLiveData<String?> = MutableLiveData(null)

    /**
     * Stays null until a test tab load succeeds. While it is null, updateTestTabItems publishes
     * Success(null).
     */
    private var testTabItems: MutableList<Any>? = null
    val testTabList: MutableLiveData<RequestResult<List<Any>?>> = MutableLiveData()
    val postTargetResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    val deleteTargetResult: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Written only by setReminder and exposed read-only through reminderResultLiveData.
     */
    private val reminderResult = MutableLiveData<RequestResult<Lesson>>()
    val reminderResultLiveData: LiveData<RequestResult<Lesson>>
        get() = reminderResult
    private val moduleClickEvent: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * Remembers the most recent bundle passed to onModuleClicked, whichever branch was taken.
     */
    private var selectedModuleBundle: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
    private val comingSoonAlert: MutableLiveData<Boolean> = MutableLiveData()


    /**
     * Posts Loading first, then updates the lesson passed in, so the Success value carries that
     * same instance. If an exception is thrown, Error is posted and the lesson's flag is left as
     * it was.
     */
    private fun setReminder(lesson: Lesson) {
        viewModelScope.launch {
            reminderResult.postValue(RequestResult.Loading(null))
            val params = CommonUtils.toRequestBody(CommonUtils.buildMasterclassParams(lesson._id, lesson.mcSeriesId))
            try {
                val model = repo.remindMe(params)
                // The flag is true only if the response is non-null, reports success and has the
                // detail flag set. For example, success=false clears a flag that was previously
                // true.
                lesson.reminderFlag = model != null && model.success && model.details.reminderFlag
                reminderResult.postValue(RequestResult.Success(lesson))
            } catch (e: Exception) {
                reminderResult.postValue(RequestResult.Error(e))
            }
        }
    }

    /**
     * Sets the value synchronously, so this must run on the main thread. Its callers run either in
     * viewModelScope or from UI calls.
     */
    private fun updateList(list: List<Any>?) {
        selectTabList.value = RequestResult.Success(list)
    }

    /**
     * Missing ids and names are sent as "NA". The target title comes only from the first target
     * and is skipped when it is null or empty.
     */
    @Suppress("DuplicatedCode")
    private fun buildReminderEvent(lesson: Lesson): LessonEventBuilder {
        val builder = LessonEventBuilder()
        builder.seriesId(lesson.mcSeriesId ?: "NA")
        builder.seriesName(lesson.mcSeriesName ?: "NA")
        builder.lessonId(lesson._id ?: "NA")
        builder.lessonName(lesson.properties.name ?: "NA")
        builder.screenName("Exam Screen")
        // Reads the flag as setReminder left it, so pass in the lesson from
        // reminderResultLiveData.
        builder.reminderStatus(if (lesson.reminderFlag) "Reminder set" else "Reminder reset")
        val targetList = lesson.properties.targets
        if (targetList != null && targetList.isNotEmpty()) {
            val targetTitle = targetList[0].title
            if (!targetTitle.isNullOrEmpty()) {
                builder.targetTitle(targetTitle)
            }
        }
        return builder
    }

    /**
     * If the response is unsuccessful, targetGoal keeps its old value. If targetId has no map
     * entry, targetGoal becomes null. Exceptions are only printed.
     */
    fun getGoalForTarget(targetId: String) {
        viewModelScope.launch {
            try {
                val response = repo.getNorveRaMap(targetId)
                if (response.success) {
                    targetGoal.value = response.data.pitchMap.targetGoalMap.get(targetId)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getLearnTabListResponse(examId: String, groupId: GroupID?, examName: String) {
        viewModelScope.launch {
            try {
                learnTabList.value = RequestResult.Loading(null)
                val list = repo.getTabsForGoal(examId, groupId, examName)
                learnTabList.value = RequestResult.Success(list)
            } catch (e: Exception) {
                learnTabList.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * The result is stored as a mutable list so that the update methods can splice into it later.
     */
    fun getSelectTabListResponse(
        examId: String,
        isScheduleReminderExperimentOn: Boolean,
        examName: String?,
        isEnrollByDefault: Boolean
    ) {
        viewModelScope.launch {
            try {
                selectTabList.value = RequestResult.Loading(null)
                selectTabItems = repo.getSelectTabList(
                    examId, isScheduleReminderExperimentOn, examName, isEnrollByDefault
                ).toMutableList()
                updateList(selectTabItems)
            } catch (e: Exception) {
                selectTabList.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Unlike the other loaders, this one uses postValue, so the Loading and Success values are
     * delivered asynchronously.
     */
    fun getSuperTabListResponse(targetId: String) {
        viewModelScope.launch {
            try {
                superTabList.postValue(RequestResult.Loading(null))
                val list = repo.getSuperTabList(targetId)
                superTabList.postValue(RequestResult.Success(list))
            } catch (e: Exception) {
                superTabList.postValue(RequestResult.Error(e))
            }
        }
    }

    fun getTestTabListResponse(examId: String, examName: String) {
        // Loading is set before the coroutine starts, so observers see it at once.
        testTabList.value = RequestResult.Loading(null)
        viewModelScope.launch {
            try {
                val list = repo.getTestTabList(examId, examName)
                // A null list from the repo becomes an empty list, so testTabItems is non-null
                // after any successful load.
                testTabItems = list?.toMutableList() ?: mutableListOf()
                testTabList.value = RequestResult.Success(testTabItems)
            } catch (e: Exception) {
                testTabList.value = RequestResult.Error(e)
            }
        }
    }

    fun trackReminderAnalytics(context: Context, updatedLesson: Lesson) {
        Analytics.track(LessonEvent(buildReminderEvent(updatedLesson)), context)
    }

    /**
     * Loading carries Unit here, while the list loaders pass null.
     */
    fun postTargetAddResponse(targetId: String) {
        viewModelScope.launch {
            try {
                postTargetResult.value = RequestResult.Loading(Unit)
                val response = repo.postTarget(targetId)
                postTargetResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                postTargetResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Fills a new list through repo.putLessons. The first new item replaces the first
     * ViewMoreModel row and the rest are inserted after it in order. For example, [A, VM, B] plus
     * [L1, L2, L3] gives [A, L1, L2, L3, B].
     */
    fun mergeViewMoreItems() {
        val viewMoreItem = selectTabItems?.firstOrNull { it is ViewMoreModel }
        // A row that isn't found gives -1, which becomes null, so nothing is changed or published.
        val viewMoreIndex = selectTabItems?.indexOf(viewMoreItem)?.takeIf { it >= 0 }

        val newData = mutableListOf<Any>().apply {
            repo.putLessons(this)
        }

        viewMoreIndex?.let {
            newData.forEachIndexed { index, _ ->
                if (index == 0) {
                    selectTabItems?.set(it, newData[index])
                } else {
                    selectTabItems?.add(it + index, newData[index])
                }
            }
            // Publishes a copy, so later in-place splices on selectTabItems don't change a list
            // that was already handed out.
            updateList(selectTabItems?.toMutableList())
        }
    }

    /**
     * Type 0 draws items from repo.getTests and any other type from repo.getRecentlyAttempted. The
     * target is the first ViewAllModel row with a matching type.
     */
    fun updateTestTabItems(viewAllType: Int) {
        val viewAllItem = testTabItems?.firstOrNull { it is ViewAllModel && it.type == viewAllType }
        val viewAllIndex = testTabItems?.indexOf(viewAllItem)

        val newData = if (viewAllType == 0) repo.getTests() else repo.getRecentlyAttempted()

        // Returns only when a cached list has no matching row. A null index, meaning no cached
        // list, falls through.
        if (viewAllIndex != null && viewAllIndex == -1) {
            return
        }
        // Copies the list before mutating it, so the list inside the previously published Success
        // is not altered.
        testTabItems = testTabItems?.toMutableList()

        // For example, with [H, VA(1), X] and type 1 giving [R1, R2], the result is [H, R1, R2,
        // X].
        newData?.forEachIndexed { index, _ ->
            if (index == 0) {
                viewAllIndex?.let { testTabItems?.set(it, newData[index]) }
            } else {
                viewAllIndex?.let { testTabItems?.add(it + index, newData[index]) }
            }
        }
        testTabList.value = RequestResult.Success(testTabItems)
    }

    /**
     * Follows the same splice as updateTestTabItems, but the new items always come from
     * repo.getCourses, whatever the type.
     */
    fun updateSelectTabItems(viewAllType: Int) {
        val viewAllItem = selectTabItems?.firstOrNull { it is ViewAllModel && it.type == viewAllType }
        val viewAllIndex = selectTabItems?.indexOf(viewAllItem)

        val newData = repo.getCourses()

        // Only an index of -1 returns. A null selectTabItems falls through and then changes
        // nothing.
        if (viewAllIndex == -1) {
            return
        }
        selectTabItems = selectTabItems?.toMutableList()

        newData?.forEachIndexed { index, _ ->
            if (index == 0) {
                viewAllIndex?.let { selectTabItems?.set(it, newData[index]) }
            } else {
                viewAllIndex?.let { selectTabItems?.add(it + index, newData[index]) }
            }
            // Runs inside the loop, so one snapshot is published per spliced item. If newData is
            // empty or null, nothing is published and the ViewAllModel row stays.
            selectTabList.value = RequestResult.Success(selectTabItems?.toMutableList())
        }
    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
    }

    override fun onScheduleCtaClicked() {
    }

    override fun onViewMoreItemViewTypeClicked() {
    }

    /**
     * A coming-soon module raises comingSoonAlert. Any other module emits its click tag once
     * through the single-event holder.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selectedModuleBundle = selvoLiaDashboardModuleBundle
        if (selvoLiaDashboardModuleBundle.isComingSoon) {
            comingSoonAlert.value = true
        } else {
            moduleClickEvent.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    /**
     * Only defers to the interface's default behaviour.
     */
    override fun scrollToAnalytics() {
        super.scrollToAnalytics()
    }

    fun deleteTargetResponse(targetId: String) {
        viewModelScope.launch {
            try {
                // Loading carries Unit, the same as in postTargetAddResponse.
                deleteTargetResult.value = RequestResult.Loading(Unit)
                val response = repo.deleteTarget(targetId)
                deleteTargetResult.value = RequestResult.Success(response)
            } catch (e: Exception) {
                deleteTargetResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Selecting a lesson sends a reminder request for it rather than opening it.
     */
    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

    fun getExamScreenDetailsResponse(examId: String) {
        viewModelScope.launch {
            try {
                examScreenDetails.value = RequestResult.Loading(null)
                val response = repo.getExamScreenDetailsResponse(examId)
                // A null response, or one with success false, is turned into an Error carrying the
                // message "no data".
                if (response != null && response.success) {
                    examScreenDetails.value = RequestResult.Success(response)
                } else {
                    examScreenDetails.value = RequestResult.Error(Exception("no data"))
                }
            } catch (e: Exception) {
                examScreenDetails.value = RequestResult.Error(e)
            }
        }
    }
}
