/*
 * Keeps the Select dashboard's list of mixed-type rows in `items` and publishes snapshots of it
 * through `mainResult`, or `itemsResult` for skill-page sections. Loaders fetch pages from
 * TestBookSelectRepo in viewModelScope and hand them to publishItems or publishSkillItems. Those
 * replace `items` and derive `selectedSuperGroup`, which in turn drives `pagedList`. Later fetches
 * find one row by its type, replace it in place and republish. The daily schedule starts one
 * coroutine per class and collects the results in `classesBuffer`. Once the last class reports,
 * its rows are spliced after the date row. Listener callbacks only write to LiveData fields that
 * the screen observes.
 */
package select.viewmodels

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.analytics.events.LessonEventBuilder
import app.analytics.events.LessonUpdatedEvent
import events.AnalyticsEvent
import app.ui.ext.SingleLiveEvent
import app.ui.livedata.EventLiveData
import app.ui.util.CommonUtils
import app.basecourse.ui.LessonModuleClickListener
import app.course.callbacks.CourseModuleListener
import app.network.api.MasterclassListener
import app.events.Event2
import app.schedule.ClickedModuleStore
import app.events.Event
import app.prefs.AppPrefs
import clickattributes.ClickEventAttributes
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.loading.ListLoadingState
import com.dornerio.tbapp.models.dashboard.LoopingBannerPagerPosition
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.masterclassmodule.mcCategory.MCSuperGroup
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.scholarshipTest.ScholarshipTest
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.calveDex.ViewAllProgramCTA
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup
import com.dornerio.tbapp.models.tb_super.postPurchase.CategoryItem
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassNameItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDateResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDividerItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleEmptyStateItem
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleViewMoreItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CourseTimelineService
import com.dornerio.tbapp.repo.repositories.LessonsService
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.repo.repositories.WeldeZoRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.kotlin.function.ComponentSeenListener
import app.kotlin.function.ScheduleListener
import app.kotlin.function.ProgramListener
import masterclassdata.TitleHeaderItem

class TestBookSelectViewModel(val testBookSelectRepo: TestBookSelectRepo, private val selvoLiaDashboardRepo: CourseTimelineService) : ViewModel(), CourseModuleListener, MasterclassListener,
    LessonModuleClickListener, ComponentSeenListener, ScheduleListener, ProgramListener {
    /**
     * Main channel for the whole row list, or for Loading or Error. Most loaders, and any error,
     * end up here.
     */
    val mainResult = MutableLiveData<RequestResult<Any>>()
    val featureEnabled = MutableLiveData<Boolean>()
    /**
     * After publishItems runs, this and the value inside mainResult are the same list object.
     * Later in-place edits to `items` therefore change that published list as well.
     */
    var items  : MutableList<Any> = ArrayList()
    val flagState = MutableLiveData<Boolean>()
    private val scholarshipResult = MutableLiveData<RequestResult<Any>>()
    private val emiResult = MutableLiveData<RequestResult<Any>>()
    val notificationResult = MutableLiveData<RequestResult<Any>>()
    private val pendingResult = MutableLiveData<RequestResult<Any>>()

    /**
     * Written only by onCategoryClicked, just before fetchProgramData reads it for the repository
     * call.
     */
    var currentCategoryId = ""
        private set
    private val uriState = MutableLiveData<Uri>()
    var skillPageOrder = emptyList<String>()
    /**
     * Overwritten by loadLandingPageSequence. While it is above 0, program-row updates go to
     * itemsResult; at 0 or below they go to mainResult.
     */
    private var landingSequenceSize = 3

    val itemsResult = MutableLiveData<RequestResult<Any>>()

    var lastRefreshDate : Date = Date()
        private set
    /**
     * Reset for each schedule request. The first class row added sets it, so only dividers that
     * come after some earlier row get shouldShow set.
     */
    private var dividerShown = false

    var skillPageEnabled = false
    /**
     * One-shot gate: once set, onComponentSeen reports nothing more for the life of this
     * ViewModel.
     */
    private var componentSeen = false

    /**
     * Built on first use with the value skillPageEnabled has at that moment. Later changes to the
     * flag do not reach this instance.
     */
    private val courseRepoLazy : LessonsService by lazy {
        LessonsService(skillPageEnabled)
    }
    private val weldeZoRepo : WeldeZoRepo by lazy {
        WeldeZoRepo()
    }
    /**
     * Given to the per-class schedule launches; a failed module fetch is caught inside the launch
     * and counts as an empty class, and other exceptions there end in this handler.
     */
    private val exceptionHandler = ViewModelExceptionHandler()

    /**
     * Needs a ProgramCardContainer row in items. The last one gets a single loading placeholder as
     * its programs and is republished on the channel chosen by landingSequenceSize.
     */
    private fun showProgramsLoading() {
        val index = items.indexOfLast { it is ProgramCardContainer }

        val item = items[index]
        if (item is ProgramCardContainer) {
            item.programs = listOf(ListLoadingState())
        }
        items[index] = item

        if (landingSequenceSize > 0) {
            itemsResult.value = RequestResult.Success(items)
        } else {
            mainResult.value = RequestResult.Success(items)
        }
    }

    /**
     * Shows the loading row first, then swaps the last ProgramCardContainer for the repository's
     * response. Failures are always sent to mainResult, whichever channel the success would have
     * used.
     */
    private fun fetchProgramData(item: CategoryItem, delay: Long, size: Int) {

        viewModelScope.launch {
            try {
                showProgramsLoading()
                val programResponse = testBookSelectRepo.getProgramCardContainer(currentCategoryId, delay, size, skillPageEnabled)
                // The `delay` parameter is a Long and cannot be invoked, so this calls the
                // coroutine delay function. The wait is 500 ms after the response arrives and
                // before the row is replaced.
                delay(500)
                val index = items.indexOfLast { it is ProgramCardContainer }
                items[index] = programResponse

                if (landingSequenceSize > 0) {
                    itemsResult.value = RequestResult.Success(items)
                } else {
                    mainResult.value = RequestResult.Success(items)
                }
                trackCategoryExplored(item)
            } catch (e: Exception) {
                e.printStackTrace()
                mainResult.value = RequestResult.Error(e)
            }

        }
    }

    private fun trackCategoryExplored(item: CategoryItem) {
        // For example, a category titled "Design" produces
        // "GuaranteedInternshipProgramsExplored-Design". It is wrapped in Event2 on
        // bannerPagerResult.
        val currentEvent = AnalyticsEvent(eventName = "GuaranteedInternshipProgramsExplored-${item.title}")

        bannerPagerResult.value = Event2(currentEvent)
    }

    /**
     * Drops the five schedule row types so that a new day's rows can be inserted without
     * duplicates. The date row and all other page rows stay.
     */
    private fun removeTransientItems() {
        fun shouldKeep(item: Any) : Boolean {
            return item !is DailyScheduleDividerItem && item !is DailyScheduleClassNameItem && item !is ModuleItemViewType && item !is DailyScheduleViewMoreItem && item !is DailyScheduleEmptyStateItem
        }

        items.removeAll {
            !shouldKeep(it)
        }
    }

    /**
     * Results with no ModuleItemViewType, and null results, add nothing to the buffer. With 3
     * classes, completions arrive with numAdded 1, 2 and 3, and only the call with 3 flushes the
     * buffer into the list.
     */
    private fun appendScheduleItems(date: DailyScheduleDate,  response: ArrayList<Any>?, isClickedDate: Boolean, numAdded: Int, totalItemCount: Int, isRefreshed: Boolean) {

        response?.also {
            if(it.any {
                    item -> item is ModuleItemViewType
            }) {
                it.forEach { item ->
                    if(item is DailyScheduleDividerItem) {
                        if(dividerShown)
                            // Only the first accepted class's divider stays as the repository sent
                            // it, because dividerShown is still false then.
                            item.shouldShow = true
                    }
                    classesBuffer.add(item)
                    dividerShown = true
                }
            }
        }

        if(numAdded == totalItemCount) {
            refreshScheduleList(date, classesBuffer, isClickedDate, isRefreshed)
        }
    }

    /**
     * Inserts after the first DailyScheduleDateResponse. A null or empty response gets a single
     * empty-state row instead. With no date row, nothing is inserted.
     */
    private fun replaceDailySchedules(response: ArrayList<Any>?) {

        removeTransientItems()

        for (it in items) {
            if (it is DailyScheduleDateResponse) {
                val position = items.indexOf(it)

                if (response != null && response.size > 0) {
                    items.addAll(position + 1, response)
                } else {
                    items.add(position + 1, DailyScheduleEmptyStateItem(true))
                }
                // Stops the loop right after the insert. Carrying on over the list that was just
                // changed would throw ConcurrentModificationException.
                break
            }

        }
    }

    /**
     * Rebuilds each date row's strip from the repository's dates and marks as selected the entry
     * where compareDates returns 0 against `date`. If the repository has no dates, the strip
     * becomes empty. Setting `items[pos]` is not a structural change, so iterating while doing it
     * is fine.
     */
    private fun updateScheduleDates(date: DailyScheduleDate, cached: Boolean, showDateText: Boolean, shouldSave: Boolean,  showTimezone: Boolean) {

        items.forEach {
            if (it is DailyScheduleDateResponse) {
                val mDates = ArrayList<DailyScheduleDate>()
                if (testBookSelectRepo.getScheduleDates().size > 0) {
                    testBookSelectRepo.getScheduleDates().forEach { currentItem ->
                        mDates.add(currentItem.copy(isSelected = DateUtils2.compareDates(currentItem.date, date.date) == 0))
                    }
                }

                val pos = items.indexOf(it)
                items[pos] = it.copy(mDates, shouldSave, cached, showTimezone, showDateText)
            }
        }
    }

    /**
     * Shared by all class coroutines of one schedule request and cleared when the next request
     * starts.
     */
    private  val classesBuffer = ArrayList<Any>()

    /**
     * Each fetchClassDetails takes the next value. A coroutine whose captured id is no longer
     * current drops its result, so switching dates quickly cannot mix two days' rows.
     */
    private var scheduleRequestId = 0

    /**
     * Finds the last module in the new response whose "courseId_moduleId" equals moduleId; for
     * example, courseId "c1" and moduleId "m7" give "c1_m7". Every matching row in items is then
     * replaced by a clone carrying that module's isSeen and cta. No other schedule rows change.
     */
    private fun updateModuleSeen(mWrappers: ArrayList<Any>?, moduleId: String) {
        mWrappers?.let { wrapper ->

            if(wrapper.size > 0) {
                val existing = wrapper.findLast {
                    if (it is ModuleItemViewType) {
                        it.selvoLiaModuleBundle?.let { bundle ->
                            bundle.moduleId != null && bundle.courseId + "_" + bundle.moduleId == moduleId
                        } ?: false
                    } else {
                        false
                    }
                } as ModuleItemViewType?

                existing?.also { module ->
                    items.forEach { it ->
                        if (it is ModuleItemViewType) {
                            it.selvoLiaModuleBundle?.let { bundle ->
                                if (bundle.moduleId != null && bundle.courseId + "_" + bundle.moduleId == moduleId) {
                                    val h = items.indexOf(it)
                                    val clone = it.clone().also { clone ->
                                        clone.isSeen = module.isSeen
                                        clone.cta = module.cta
                                    }
                                    items[h] = clone
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private suspend fun fetchLimitedSkillPage(b: List<String>?, limitTo:Int) {
        // Only the null check uses `b`. The sections themselves are taken from skillPageOrder.
        b ?: return
        val data = when {
            // With an order of 5 entries and limitTo 3, the first 3 sections are fetched with the
            // flag true. A negative limit loads the whole skill page instead.
            limitTo >= 0 -> {
                val subpage = skillPageOrder.subList(0, limitTo)
                testBookSelectRepo.fetchSkillDashboard(subpage, true)
            }
            else -> testBookSelectRepo.getTestBookSkill()
        }

        publishItems(data.list)
        data.npsStartParams?.also {
            npsStartParams.value = it
        }
    }

    private fun fetchFenmeRa(statusList: String, superGroupId: String?, sort: Boolean): LiveData<PagingData<Any>> {
        // The paging query always starts at offset 0.
        return courseRepoLazy.getFenmeRa(statusList, 0,superGroupId  , sort, skillPageEnabled)
    }

    private fun onGetUpdatedModuleListSuccess(result: Any) {
        updatedModuleList.value = RequestResult.Success(result)
    }

    /**
     * Null classes publish nothing. An empty class list starts no coroutine, so
     * appendScheduleItems never reaches its flush and the old schedule rows stay.
     */
    private fun fetchClassDetails(response: DailyScheduleClassResponse, date: DailyScheduleDate, isClickedDate: Boolean, showTimezone: Boolean) {
        var numAdded  = 0
        response.data.classes?.also { classes ->
            val totalItemCount = classes.size
            // Clearing the buffer and the divider flag must happen before the launches, since
            // every coroutine of this request appends to them.
            classesBuffer.clear()
            dividerShown = false
            val requestId = ++scheduleRequestId
            classes.forEach {
                // Catches failures to start a launch only; errors inside the coroutine that the
                // fetch's own catch doesn't take go to exceptionHandler.
                try {
                    viewModelScope.launch(exceptionHandler) {
                        val result = try {
                            testBookSelectRepo.getModuleListViewType(it, response.curTime, date)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            null
                        }
                        if (requestId == scheduleRequestId) {
                            // viewModelScope runs on the main dispatcher, so these completions run
                            // one at a time and `++numAdded` counts each class once.
                            appendScheduleItems(date, result, isClickedDate, ++numAdded, totalItemCount, showTimezone)
                        }
                    }
                } catch (e: Exception) {
                    // A launch that fails to start still counts as a finished class with no rows,
                    // so the total can still be reached.
                    appendScheduleItems(date, null, isClickedDate, ++numAdded, totalItemCount, showTimezone)
                }
            }
        }
    }

    /**
     * Fire-and-forget. The result is not observed, and a failure ends the coroutine.
     */
    private fun updateWeldeZo(status: Boolean) {
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(status)
        }
    }

    /**
     * The argument is ignored and the current items are published. In skill mode a copy goes to
     * itemsResult; otherwise items itself goes to mainResult.
     */
    private fun refreshItemsList(list: List<Any>) {
        if(skillPageEnabled) {
            val updatedItems = items.toMutableList()
            publishSkillItems(updatedItems)
        } else {
            publishItems(items)
        }
    }

    /**
     * Replaces the last ScholarshipTest row with the first fetched entry; this needs a non-empty
     * list whenever such a row exists. The list is republished even when no row was found.
     */
    private fun replaceScholarshipTest(list : List<Any>) {
        var index = -1

        items.forEachIndexed{ i, item ->
            if(item is ScholarshipTest) {
                index = i
            }
        }

        if(index != -1) {
            items[index] = list[0]
        }

        refreshItemsList(items.toMutableList())
    }

    /**
     * Fetched instalments are matched to InstalmentDetails rows in order. For example, 3 rows and
     * 2 fetched entries: rows 1 and 2 are replaced and row 3 is removed. Fetched entries beyond
     * the number of rows are dropped.
     */
    private fun replaceInstalments(list: List<Any>) {
        var indexList = 0
        val updatedList = list.size

        var wasModified = false
        val removeIndices = ArrayList<Int>()
        items.forEachIndexed { index, item ->
            if(item is InstalmentDetails) {
                if(updatedList > indexList) {
                    items[index] = list[indexList]
                    indexList++
                } else {
                    removeIndices.add(index)
                }
                wasModified = true
            }
        }
        // Removing from the highest index down keeps the remaining indices valid.
        removeIndices.asReversed().forEach { items.removeAt(it) }

        // Republishes only if at least one instalment row existed.
        if(wasModified) {
            refreshItemsList(items.toMutableList())
        }
    }

    private fun publishItems(list: List<Any>) {
        // Keeps the caller's list object itself, so callers pass a copy when they do not want
        // their list shared.
        this.items = list as MutableList<Any>
        mainResult.value = RequestResult.Success(list)
        updateSelectedSuperGroup(list)
    }

    private fun publishSkillItems(list: List<Any>) {
        // Stores a copy but publishes the original list.
        this.items = list.toMutableList()
        itemsResult.value = RequestResult.Success(list)
        updateSelectedSuperGroup(list.toMutableList())
    }

    /**
     * Clears the selection when items has no TitleHeaderItem, then, if nothing is selected, picks
     * the first super group of the first GenericModel in data. An existing selection is kept while
     * a TitleHeaderItem row exists. Every new value reloads pagedList.
     */
    fun updateSelectedSuperGroup(data: List<Any>) {
        // Checks `items`, not `data`. Both publish methods assign `items` first, so this sees the
        // new list.
        val liveCoachingModules = items.find {
            it is TitleHeaderItem
        }

        if(liveCoachingModules == null) {
            selectedSuperGroup.value = null
        }

        if(selectedSuperGroup.value == null) {
            val superGroups = data.find {
                it is GenericModel<*>
            }

            superGroups?.also {
                if(it is GenericModel<*>) {
                    it.mutableList?.also { allowedSuperGroups ->

                        if(allowedSuperGroups.isNotEmpty()) {
                            // Assumes the GenericModel's first entry is an MCSuperGroup; the cast
                            // throws otherwise.
                            selectedSuperGroup.value = allowedSuperGroups.first() as MCSuperGroup?
                        }
                    }
                }
            }
        }
    }


    val selectedSuperGroup = MutableLiveData<MCSuperGroup?>()
    /**
     * A null group maps to a null source, so no new paging stream is started for it.
     */
    val pagedList : LiveData<PagingData<Any>> = selectedSuperGroup.switchMap {
        fetchFenmeRaForGroup(it)
    }

    private val lessonResultData = MutableLiveData<RequestResult<Lesson>>()
    val lessonResult: LiveData<RequestResult<Lesson>>
        get() = lessonResultData
    val showPopUp = MutableLiveData<WhatsappTextTriple?>(null)
    val clickTagEvent = SingleLiveEvent<String?>()

    /**
     * Missing ids and names become "NA". The target comes only from the first target's title, and
     * only when that title is not empty.
     */
    private fun getLessonAnalytics(data: Lesson): LessonEventBuilder {
        return LessonEventBuilder().apply {
            setSeriesId(data.mcSeriesId ?: "NA")
            setSeriesName(data.mcSeriesName ?: "NA")
            setLessonId(data._id ?: "NA")
            setLessonName(data.properties.name ?: "NA")
            setSource("Testbook Select")
            // A true reminderFlag is reported as "Reminder set", and false as "Reminder reset".
            setReminder(data.reminderFlag.run { if (this) "Reminder set" else "Reminder reset" })
            data.properties.targets?.also { targetsList ->
                if (targetsList.isNotEmpty()) {
                    targetsList[0].title?.also {
                        if (it.isNotEmpty())
                            setTarget(it)
                    }
                }
            }
        }
    }

    private fun fetchFenmeRaForGroup(it: MCSuperGroup?): LiveData<PagingData<Any>>? {
        return it?.run {
            // Requests live and upcoming lessons, sorted. cachedIn lets observers of the same
            // group share one paging stream while the ViewModel lives.
            fetchFenmeRa("live,upcoming", id, true).cachedIn(viewModelScope)
        }
    }

    var selvoLiaLiveData = SelvoLiaModuleBundle()
        private set
    val showComingSoonToast = MutableLiveData<Boolean>()

    val rescheduleInfo = MutableLiveData<String>()

    val updatedModuleList = MutableLiveData<RequestResult<Any>>()


    fun updateModuleDownloadState() {
        // The cast needs items to be a java.util.ArrayList. The work runs on the io scheduler and
        // the result arrives on the main thread, while errors go to an empty handler.
        selvoLiaDashboardRepo.updateModuleDownloadState(items as ArrayList<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t -> onGetUpdatedModuleListSuccess(t) }, { })
    }

    val liveCoachingResult  = MutableLiveData<RequestResult<LiveCoachingCardData?>>()

    /**
     * The three preference flags are read before the network call, so the pop-up decisions below
     * use the state from before this reminder.
     */
    fun setReminder(item: Lesson){


        viewModelScope.launch {
            lessonResultData.postValue(RequestResult.Loading(null))
            val weldeZo = weldeZoRepo.getGlobalWAOptInFromSharedPrefs()
            val shouldShowWAPopUp = weldeZoRepo.getMasterclassWAPopUpStatusFromSharedPrefs()
            val mobileVerifiedSharedPrefs = weldeZoRepo.getMobileVerifiedFromSharedPrefs()

            val masterClassParams = CommonUtils.toRequestBody(CommonUtils.buildMasterclassParams(item._id, item.mcSeriesId))
            try {
                val reminderResult = courseRepoLazy.setReminder(masterClassParams)
                var reminderFlag = false
                if (reminderResult != null) {
                    if (reminderResult.success) {
                        reminderFlag = reminderResult.details.reminderFlag

                        // Example: pop-up flag on, not opted in, reminder not yet set, mobile
                        // verified. This gives isServerCallRequired true and showPopupCondition
                        // false. With the pop-up flag off, the same user gets false and true.
                        val isServerCallRequired = shouldShowWAPopUp && !item.reminderFlag && !weldeZo && mobileVerifiedSharedPrefs

                        val showPopupCondition = (!shouldShowWAPopUp || weldeZo) && !item.reminderFlag
                                && mobileVerifiedSharedPrefs

                        showPopUp.postValue(
                            WhatsappTextTriple(
                                isServerCallRequired,
                                item.properties.name,
                                showPopupCondition
                            )
                        )

                        // Opts the user in the first time they set a reminder while not opted in
                        // with a verified mobile.
                        if(weldeZo.not() && !item.reminderFlag && mobileVerifiedSharedPrefs) {
                            updateWeldeZo(true)
                        }
                    } else {
                        reminderFlag = false
                    }
                }

                // A null result, or an unsuccessful one, leaves the lesson's flag false.
                item.reminderFlag = reminderFlag

                lessonResultData.postValue(RequestResult.Success(item))
            }catch (ex: Exception){
                lessonResultData.postValue(RequestResult.Error(ex))
            }

        }
    }

    /**
     * Today's schedule is fetched once the page is published, so its rows are spliced after the
     * page's date row. A failed page load leaves items empty.
     */
    fun loadTbSelectData(isSkillPageEnabled: Boolean) {
        mainResult.value = RequestResult.Loading(Any())

        viewModelScope.launch {
            try {
                // The skill page has no daily schedule, so only the other branch fetches today's
                // schedule.
                if (isSkillPageEnabled) {
                    val data = testBookSelectRepo.getTestBookSkill()
                    publishItems(data.list)
                    data.npsStartParams?.also {
                        npsStartParams.value = it
                    }
                } else {
                    val items = testBookSelectRepo.getTestBookSelect()
                    publishItems(items)
                    // load the today's schedule
                    fetchSchedulesForDate(DailyScheduleDate(Date(), true), true, false)
                }
            } catch (e: Exception) {
                this@TestBookSelectViewModel.items = ArrayList()
                mainResult.value=RequestResult.Error(e)
            }
        }
    }

    override fun onScheduleCtaClicked() {
    }

    val lessonModuleClick = MutableLiveData<LessonSubModuleClickedBundle?>()
    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonModuleClick.value = lessonSubModuleClickedBundle
    }

    /**
     * Checked in order: coming soon, then a non-empty rescheduleInfo, then the click tag. The
     * bundle is stored in every case.
     */
    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        when {
            selvoLiaDashboardModuleBundle.isComingSoon -> {
                showComingSoonToast.value = true
            }

            selvoLiaDashboardModuleBundle.rescheduleInfo != "" -> {
                rescheduleInfo.value = selvoLiaDashboardModuleBundle.rescheduleInfo;
            }
            else -> {
                clickTagEvent.value = selvoLiaDashboardModuleBundle.clickTag
            }
        }
    }

    override fun onViewMoreItemViewTypeClicked() {

    }

    override fun onSuperGroupSelected(item: MCSuperGroup, position: Int) {
        selectedSuperGroup.value = item
    }

    fun setBannerPagerPosition(supergroup: TargetSuperGroup, componentPosition: Int, infinitePosition: Int) {
        val data = LoopingBannerPagerPosition(
            supergroup,
            componentPosition,
            infinitePosition
        )

        bannerPagerPosition.value = data
    }

    override fun setComponentSeen(seen : Boolean) {
        componentSeen = seen
    }

    override fun isComponentSeen() : Boolean = componentSeen

    private val bannerPagerPosition = MutableLiveData<LoopingBannerPagerPosition>()
    val bannerPagerResult = MutableLiveData<Event2<AnalyticsEvent>>()
    override val npsStartParams = EventLiveData<NPSStartParams>()

    fun checkFeatureFlag() {
        // Both conditions must hold for the feature to be enabled.
        val isEnabled = testBookSelectRepo.isTbSelectEnabled()
        val requestId = testBookSelectRepo.getRequestId()

        featureEnabled.value = isEnabled && requestId >= 43306

    }
    override fun onComponentSeen(type: String) {
        if(isComponentSeen()) {
            return
        }
        // Set before the request, so repeated calls while it is running send nothing. A failure
        // does not reset the flag, so there is no retry.
        setComponentSeen(true)
        viewModelScope.launch {
            try {
                testBookSelectRepo.markComponentSeen(type)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Only rebuilds the date strip and republishes; no schedule rows are fetched here.
     */
    fun applyScheduleForDate(specificDate: DailyScheduleDate, cached: Boolean) {
        updateScheduleDates(specificDate, cached,true, true,  true)
        publishItems(items.toMutableList())
    }

    /**
     * When collapsing, the date row is copied with true for its next two fields. Every module of
     * the clicked class is replaced by a visibility-adjusted clone. Setting by index is not
     * structural, so iterating while doing it is fine.
     */
    fun onViewMoreClicked(viewMoreItem: DailyScheduleViewMoreItem) {
        var visibleCount = 0
        for (item in items) {
            if (item is DailyScheduleDateResponse && !viewMoreItem.shouldExpand) {
                val position = items.indexOf(item)
                items[position] = item.copy(item.dailyScheduleDateList, true, true)
            }
            if (item is ModuleItemViewType && item.parentCourseId == viewMoreItem.classId) {
                val position = items.indexOf(item)
                val clone = item.clone()
                if (viewMoreItem.shouldExpand) {
                    clone.shouldVisible = true
                } else {
                    // only the first modules up to the repository's limit stay visible when collapsed
                    clone.shouldVisible = visibleCount < testBookSelectRepo.getCollapsedModuleCount()
                    visibleCount++
                }
                items[position] = clone
            }
        }
        publishItems(items.toMutableList())
    }

    fun trackLessonUpdated(context: Context, updatedLesson: Lesson) {
        Analytics.trackEvent(LessonUpdatedEvent(getLessonAnalytics(updatedLesson)), context)
    }

    /**
     * Stores the count used for channel choice, fetches the section order, then loads only the
     * first landingCount sections. A missing or empty order yields an Error with an empty message.
     */
    fun loadLandingPageSequence(landingCount: Int) {
        landingSequenceSize = landingCount
        mainResult.value = RequestResult.Loading(Any())

        viewModelScope.launch {
            try {
                val landingResponse = testBookSelectRepo.getLandingPageSequence()

                if(landingResponse != null && landingResponse.success == true && landingResponse.data?.order.isNullOrEmpty() == false) {
                    skillPageOrder = landingResponse.data?.order!!

                    fetchLimitedSkillPage(this@TestBookSelectViewModel.skillPageOrder, landingCount)
                } else {
                    items = ArrayList()
                    mainResult.value = RequestResult.Error(Throwable(""))
                }
            } catch (e: Exception) {
                items = ArrayList()
                mainResult.value=RequestResult.Error(e)
            }
        }

    }

    override fun onCategoryClicked(item: CategoryItem, position: Int) {
        currentCategoryId = item.id

        // Program cards load with no delay and a size of 1000.
        fetchProgramData(item, 0L, 1000)
    }

    fun loadNotificationCount() {
        viewModelScope.launch {
            try {
                val notifyCount = testBookSelectRepo.getNotificationCount()
                if(notifyCount.success == true) {
                    notificationResult.value = RequestResult.Success(notifyCount)
                } else {
                    notificationResult.value = RequestResult.Error(Exception())
                }
            } catch (e: Exception) {
                notificationResult.value=RequestResult.Error(e)
            }
        }
    }

    fun fetchRemainingSkillPages(howMuchCompleted: Int) {
        viewModelScope.launch {
            try {
                // For example, with 3 sections done and 7 in the order, entries 3 to 6 are
                // fetched.
                val remainingOrder = skillPageOrder.subList(howMuchCompleted, skillPageOrder.size)
                val data = testBookSelectRepo.fetchSkillDashboard(remainingOrder, false)
                publishSkillItems(data.list)
                data.npsStartParams?.also {
                    npsStartParams.value = it
                }

            } catch (e: Exception) {
                // A failure clears items and reports on mainResult, even though the success path
                // uses itemsResult.
                items = ArrayList()
                this@TestBookSelectViewModel.mainResult.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * `cached` is passed on as the isClickedDate argument of the class fetch.
     */
    fun fetchSchedulesForDate(dailyScheduleDate: DailyScheduleDate, cached: Boolean, showTimezone: Boolean) {

        viewModelScope.launch {
            try {
                testBookSelectRepo.getScheduleForSpecificDate(dailyScheduleDate).also { response ->
                    fetchClassDetails(response, dailyScheduleDate, cached, showTimezone)
                }
            } catch (e : Exception) {
                // Failures are only logged; the current list stays as it is.
                Log.e("TestbookSelectViewModel", "error in schedule data")
            } finally {
                Log.e("TestbookSelectViewModel", "cleanup!")
            }
        }

    }

    override fun onViewAllProgramClicked(item: ViewAllProgramCTA, position: Int) {
    }

    fun fetchScholarshipTest() {
        scholarshipResult.value = RequestResult.Loading(Any())

        viewModelScope.launch {
            try {
                testBookSelectRepo.getScholarshipTest().also {
                    replaceScholarshipTest(it)
                }
            } catch (e: Exception) {
               scholarshipResult.value = RequestResult.Error(e)
            }
        }
    }

    fun fetchStudentEmi() {
        emiResult.value = RequestResult.Loading(Any())
        viewModelScope.launch {
            try {
                testBookSelectRepo.getStudentEmi().also {
                    replaceInstalments(it)
                }
            } catch (e: Exception) {
                emiResult.value = RequestResult.Error(e)
            }
        }
    }

    override fun onRatingClicked(startParams: NPSStartParams) {
        // Stores and republishes the current items before the NPS parameters are posted.
        persistItems()
        viewModelScope.launch {
            npsStartParams.postValue(startParams)
        }
    }

    private fun refreshScheduleList(date: DailyScheduleDate, response: ArrayList<Any>, isClickedDate: Boolean, isRefreshing : Boolean) {
        // take and clear the pending "courseId_moduleId" key
        val moduleKey = ClickedModuleStore.moduleKey
        ClickedModuleStore.moduleKey = null
        if(!moduleKey.isNullOrEmpty()) {
            updateScheduleDates(date, isClickedDate, isRefreshing, true, false)
            // In this path the existing schedule rows are kept and only the matching module's seen
            // state and cta are updated. The else path replaces the rows.
            updateModuleSeen(response, moduleKey)
            publishItems(items.toMutableList())
        } else {
            updateScheduleDates(date, isClickedDate, isRefreshing, true, false)
            replaceDailySchedules(response)
            publishItems(items.toMutableList())
        }

    }

    /**
     * For each date row, refetches the first selected date. With no selection, nothing is fetched.
     */
    fun reselectSelectedDate() {

       for (item in items) {
           if(item is DailyScheduleDateResponse) {
               for (date in item.dailyScheduleDateList) {
                   if(date.isSelected) {
                       fetchSchedulesForDate(DailyScheduleDate(date.date, date.isSelected), true, false)
                       break
                   }
               }
           }
       }
    }

    fun removeInstalmentById(_id: String) {
        for (item in items) {
            if(item is InstalmentDetails && item._id == _id) {
                items.remove(item)
                refreshItemsList(items)
                // The break is needed: continuing a for-each loop after `remove` would throw
                // ConcurrentModificationException.
                break
            }
        }
    }

    override fun persistItems() {
        // Saves the list to the repository and republishes it on itemsResult.
        testBookSelectRepo.updateTbSelectList(items)
        publishSkillItems(items)
    }

    fun refreshCourses(clickedCourseId: String) {
        // An empty id emits no Loading state and fetches nothing.
        if (clickedCourseId != "") liveCoachingResult.value = RequestResult.Loading(null)
        viewModelScope.launch {
            try {
                if (clickedCourseId == "") {
                    return@launch
                }

                testBookSelectRepo.getLiveCoachingCard(clickedCourseId).also {
                    liveCoachingResult.value = RequestResult.Success(it)
                }

            } catch (e: Exception) {
                liveCoachingResult.value = RequestResult.Error(e)
            }
        }
    }

    private val showEmiDialog = MutableLiveData<Boolean>()
    fun getShowEmiDialog(): LiveData<Boolean> = showEmiDialog

    private val clickEvent = MutableLiveData<Event<ClickEventAttributes>>()
    fun getClickEvent(): LiveData<Event<ClickEventAttributes>> = clickEvent

    /**
     * Keeps the list the screen now shows as the repository's copy; nothing is republished, since
     * the screen calls this from its own mainResult observer.
     */
    fun refreshItems(list: List<Any>) {
        testBookSelectRepo.updateTbSelectList(list)
    }

    /** Loads the super groups again and puts them in place of the GenericModel row, if there is one. */
    fun fetchSuperGroups() {
        viewModelScope.launch {
            try {
                val superGroups = testBookSelectRepo.MasterclassSuperGroupFetch().fetch()
                val index = items.indexOfFirst { it is GenericModel<*> }
                // An empty fetch leaves the current super-group row in place.
                if (index != -1 && superGroups.isNotEmpty()) {
                    items[index] = GenericModel("", superGroups.toMutableList())
                    publishItems(items.toMutableList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** The selected day's schedule modules, fetched again (their seen state and CTA). */
    fun refreshModules() {
        reselectSelectedDate()
    }

    /** The course cards (the student's classes with their live state), loaded again. */
    fun refreshLiveClasses() {
        fetchCourseCards()
    }

    /** Loads the student's course cards and puts them in place of the LiveCoachingCardData row. */
    fun fetchCourseCards() {
        viewModelScope.launch {
            try {
                val card = testBookSelectRepo.prepareMyTbSelectClass(testBookSelectRepo.getMyClasses(), AppPrefs.getSelectedGoalId(), false, 0)
                val index = items.indexOfFirst { it is LiveCoachingCardData }
                // A null card, or no LiveCoachingCardData row, leaves items unchanged.
                if (index != -1 && card != null) {
                    items[index] = card
                    publishItems(items.toMutableList())
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onLessonSelected(item: Lesson) {
        setReminder(item)
    }

}
