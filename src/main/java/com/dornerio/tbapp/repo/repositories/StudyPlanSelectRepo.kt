/*
 * Turns a course class's server schedule into items for a daily study-plan list and into calendar
 * events for a timetable. getData fetches the day's schedule and the class progress side by side
 * and picks the class whose id matches activityId. It then loads that class's course access and
 * lesson details, and buildScheduleItems turns its module entities, through
 * createModuleListViewType and markSeenModules, into view items flagged as seen or unseen.
 * getScheduledClassesForTimetableView fetches a schedule limited by a field projection, and
 * buildTimetableEvents maps each live, doubt, test or live-lesson entity to a TimetableEvent whose
 * colors, labels and times depend on its reschedule status. The instance keeps state between
 * calls: the item lists are cleared and refilled, the subject-to-color map and color cursor
 * persist, and the event list is only appended to.
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.TimetableEvent
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R

import app.network.api.SelvoLiaApi2

import converters.ModuleEntityConverter

import download3.ModuleTypeKeys.CardActionHelper

import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.libs.DateUtils3 as ServerDateUtil

import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * The Resources are passed to the repositories this class creates. They are also read for the
 * label strings of pending, cancelled and rescheduled timetable events.
 */
class StudyPlanSelectRepo constructor(
    private val resources: Resources
) : BaseRepository() {

    /**
     * Supplies the CourseAccessResponse for getData; only the first component of what
     * getCourseAccess returns is used.
     */
    private val courseAccessRepo = CourseRepository(resources)
    /**
     * Source of the daily schedule that getData searches for the requested class.
     */
    private val dailyScheduleRepo = CourseRepo()
    /**
     * Loads the lesson responses that addLessonSubModules attaches to module entities.
     */
    private val lessonRepo = LessonsExploreRepo(resources)

    /**
     * Set in getData only when the requested class is found. Because it is a field, a value from
     * an earlier call stays in place when a later call finds no class.
     */
    private var courseAccessDeferred: Deferred<CourseAccessResponse>? = null

    /**
     * Overwritten by activityId whenever getData receives a non-null one; getData reads it back
     * through getCourseId for its requests.
     */
    private var courseId = ""
    fun getCourseId() = courseId

    /**
     * Built from the base repository's retrofit instance; serves the course-details and
     * class-schedule requests.
     */
    private val courseApi: SelvoLiaApi2 = retrofit.create(SelvoLiaApi2::class.java)
    /**
     * Fetches the class progress that decides each module's seen state and progress data.
     */
    private val progressRepo = ClassProgressService()
    /**
     * Builds module view types from entities and looks up per-module progress in a ClassSummary.
     */
    private val moduleFactory = ModuleDownloadRepository(resources)
    /**
     * Index into colorPairs of the pair that the next new subject receives. It wraps to 0 after
     * the last pair and persists across calls.
     */
    private var colorIndex = 0

    /**
     * Holds the ModuleListViewType being processed. buildScheduleItems clears it first, so
     * markSeenModules finds a single entry per call.
     */
    private val viewItems = ArrayList<Any>()
    /**
     * Flattened modules of viewItems. This same list object is what getData returns, so the next
     * getData call empties and refills a list that a caller may still hold.
     */
    private val moduleItems = ArrayList<Any>()
    /**
     * Reassigned to the moduleItems list or to a fresh empty list on every buildScheduleItems
     * call.
     */
    private var scheduleItems = ArrayList<Any>()
    private val pendingItems = ArrayList<Any>()

    /**
     * Appended to by buildTimetableEvents and cleared nowhere in this class. An event's position
     * in it at insertion becomes that event's id string.
     */
    private val timetableEvents = mutableListOf<TimetableEvent>()

    /**
     * Filled with seven (color, text color) resource id pairs on the first buildTimetableEvents
     * call, then left unchanged.
     */
    private val colorPairs = mutableListOf<Pair<Int, Int>>()
    /**
     * Maps a subject id to the pair it was first given, so a subject keeps one color across
     * entities and across calls.
     */
    private val subjectColors = hashMapOf<String, Pair<Int, Int>>()

    /**
     * Produces the daily list for getData. Without a course access response nothing is built and
     * an empty list is returned. Arguments reach createModuleListViewType by position: the
     * server's curTime becomes its todayDate, the class titles (or an empty string) its date, and
     * this date its tappedDateMidnight.
     */
    private fun buildScheduleItems(
        response: DailyScheduleClassResponse,
        progressResponse: ClassSummary,
        courseAccessResponse: CourseAccessResponse?,
        allClasses: DailyScheduleClass?,
        date: String,
        toShowPendingRescheduledClasses: Boolean
    ): ArrayList<Any> {

        // Both lists are reset first. scheduleItems may be the moduleItems list from the previous
        // call, so this also empties that list.
        viewItems.clear()
        scheduleItems.clear()

        var dailyModuleListViewType: ModuleListViewType? = null

        if (courseAccessResponse != null) {
            dailyModuleListViewType = createModuleListViewType(
                courseAccessResponse,
                allClasses?.moduleEntities,
                progressResponse,
                response.curTime,
                allClasses?.titles ?: "",
                date,
                toShowPendingRescheduledClasses
            )
        }

        // markSeenModules runs only when a list view type was built, and its result is the shared
        // moduleItems list itself.
        val seenModules = dailyModuleListViewType?.let {
            markSeenModules(it, progressResponse)
        }
        scheduleItems = seenModules ?: ArrayList()

        return scheduleItems
    }

    /**
     * Appends the list view type to viewItems and flattens every module list in viewItems into
     * moduleItems. Each ModuleItemViewType is tagged for the daily plan page. progressResponse is
     * forced with !!, so it must be non-null once any module item is met.
     */
    private fun markSeenModules(
        it: ModuleListViewType,
        progressResponse: ClassSummary?
    ): ArrayList<Any> {


        viewItems.add(it)

        moduleItems.clear()


        // Every viewItems entry is cast to ModuleListViewType; any other object would throw
        // ClassCastException.
        for (i in viewItems) {
            i as ModuleListViewType
            if (i.moduleList != null && i.moduleList.size > 0) {
                // The same objects are added to moduleItems and flagged below, so the flags show
                // in the returned list.
                moduleItems.addAll(i.moduleList)
                for (j in i.moduleList) {
                    val seen: Boolean

                    if (j is ModuleItemViewType) {
                        j.isOnDailyPlanPage = true
                        // Progress is looked up for every module item, but isSeen is set only for
                        // the seven types checked next. Other module item subtypes are only marked
                        // as being on the daily plan page.
                        val progress = moduleFactory.getProgressModule(j.id, progressResponse!!)
                        if (j is PracticeModuleItemViewType) {
                            seen = CardActionHelper.isModuleSeen(progress)
                            j.isSeen = seen
                        } else if (j is NotesItemViewType) {
                            seen = CardActionHelper.isModuleSeen(progress)
                            j.isSeen = seen
                        } else if (j is LiveClassItemViewType) {
                            seen = CardActionHelper.isModuleSeen(progress)
                            j.isSeen = seen
                        } else if (j is DoubtItemViewType) {
                            seen = CardActionHelper.isModuleSeen(progress)
                            j.isSeen = seen
                        } else if (j is QuizItemViewType) {
                            seen = CardActionHelper.isModuleSeen(progress)
                            j.isSeen = seen
                        } else if (j is VideoLessonItemViewType) {
                            seen = CardActionHelper.isModuleSeen(progress)
                            j.isSeen = seen
                        } else if (j is TestItemViewType) {
                            seen = CardActionHelper.isModuleSeen(progress)
                            j.isSeen = seen
                        }
                    }
                }
            }
        }
        return moduleItems
    }

    /**
     * To create module list view type from the course access response
     */
    private fun createModuleListViewType(
        courseAccessresponse: CourseAccessResponse,
        classes: List<DailyScheduleClass.ModuleEntity?>?,
        progressResponse: ClassSummary,
        todayDate: String,
        date: String,
        tappedDateMidnight: String,
        toShowPendingReScheduledClasses: Boolean
    ): ModuleListViewType {
        // Builds one ModuleListViewType from the class's module entities in order. moduleList is
        // assigned only when classes is non-null, so a null list leaves the view type's default,
        // while an empty list gives an empty moduleList.
        val modulesList = ArrayList<Any>()
        val dailyModuleListViewType = ModuleListViewType()
        // True only for the first entity handled while progressResponse.classId is set. It is
        // cleared even when getModule returns null for that entity, so getModule sees true at most
        // once per call.
        var isFirst = true
        classes?.let {
            if (it.isNotEmpty()) {
                for (tbClass in it) {
                    // Each entity's curTime is overwritten with todayDate before conversion; null
                    // entries are skipped by the let below.
                    tbClass?.curTime = todayDate

                    tbClass?.let { module ->

                        val dashboardBlockModule = ModuleEntityConverter.toDashboardBlockModule(module)
                        // Progress is looked up only when the converted module has an id;
                        // otherwise null is passed to getModule.
                        val progressModule = dashboardBlockModule.id?.let {
                            moduleFactory.getProgressModule(
                                it, progressResponse
                            )
                        }
                        val tagsAndTitle = ModuleEntityConverter.toEntity(module)
                        // The entity's sectionId is passed to getModule as the colors argument, or
                        // an empty string when it is absent.
                        val colors = module.sectionId ?: ""

                        // Without a classId on the progress response, no module is built for any
                        // entity and isFirst stays true.
                        progressResponse.classId?.let { classId ->
                            moduleFactory.getModule(
                                courseAccessresponse,
                                classId,
                                dashboardBlockModule,
                                progressModule,
                                tagsAndTitle,
                                colors,
                                date,
                                "",
                                toShowPendingReScheduledClasses,
                                false,
                                DailyScheduleDate(
                                    ServerDateUtil.parseServerDate(tappedDateMidnight),
                                    false
                                ),
                                module.lessonResponse,
                                isFirst
                            )?.let { it1 ->
                                it1.isPrelaunch = module.isPrelaunch == true
                                // Only non-null results are kept, flagged as prelaunch when the
                                // entity's isPrelaunch is exactly true.
                                modulesList.add(it1)
                            }
                            isFirst = false
                        }
                    }
                }
            }

            dailyModuleListViewType.moduleList = modulesList
        }
        return dailyModuleListViewType
    }

    /**
     * Reads classFrom and classTill from the product's class type. Any missing link along the path
     * gives an empty string for that side, so a response with no data yields two empty strings.
     */
    private fun extractClassDates(response: CourseResponse): Pair<String, String> {
        val startDate =
            response.data?.product?.classProperties?.classType?.classFrom
                ?: ""

        val endDate =
            response.data?.let {
                it.product?.classProperties?.classType?.classTill
            } ?: ""

        return Pair(startDate, endDate)
    }

    /**
     * Limits the course-details response to the two fields that extractClassDates reads.
     */
    private fun getProductProjection(): String =
        "{\"product\": {\"classProperties\": {\"classType\": {\"classFrom\": 1, \"classTill\": 1}}}}"

    /**
     * Restricts the class-schedule response to the module entity fields that buildTimetableEvents
     * reads. rscInfo is requested whole for its status and previous start time.
     */
    private fun moduleProjection(): String =
        "{\"classes\":{\"moduleEntities\":{\"_id\":1,\"type\":1,\"availableFrom\":1,\"startTime\":1,\"duration\":1,\"entityName\":1,\"instructors\":1,\"qCount\":1,\"maxM\":1,\"duration\":1,\"oldStartTime\":1,\"subjects\":1,\"isLive\":1,\"isExternal\":1,\"rscInfo\":1,\"isLiveCurrently\":1}}}"

    /**
     * Walks every class's module entities and adds an event for each entity of type Live Class,
     * Doubt Class or Test, or a Lesson with isLive set. Null entries and entities without an _id
     * are skipped. Returns the shared timetableEvents list, which also holds events from earlier
     * calls.
     */
    private fun buildTimetableEvents(
        classResponse: DailyScheduleClassResponse,
        todayDate: String,
        toShowRescheduledClasses: Boolean
    ): List<TimetableEvent> {

        // The palette is filled only once; later calls keep the same seven pairs, so colorIndex
        // stays within range.
        if (colorPairs.isEmpty()) {
            colorPairs.add(Pair(R.color.dodger_blue, R.color.light_grayish_blue))
            colorPairs.add(Pair(R.color.purple, R.color.light_grayish_violet))
            colorPairs.add(Pair(R.color.orange, R.color.pale_orange))
            colorPairs.add(Pair(R.color.red, R.color.light_grayish_red))
            colorPairs.add(Pair(R.color.yellow, R.color.pale_white_orange))
            colorPairs.add(Pair(R.color.cornflower, R.color.light_grayish_white_blue))
            colorPairs.add(Pair(R.color.neon_blue, R.color.light_grayish_cyan))
        }


        val colorPairsSize = colorPairs.size

        classResponse.data.classes?.forEach {

            it.moduleEntities?.forEach { melist ->
                if (melist != null && (melist.type == "Live Class" ||
                            melist.type == "Doubt Class" ||
                            melist.type == "Test" ||
                            (melist.type == "Lesson" && melist.isLive))
                ) {
                    // return@forEach leaves only this entity's lambda, so the loop moves on to the
                    // next entity.
                    val entityId = melist._id ?: return@forEach

                    var color = 0
                    var textColor = 0
                    var subjectName: String? = ""


                    // Only the first subject decides the color. A new subject id takes
                    // colorPairs[colorIndex] and advances the cursor: with seven pairs, the first
                    // seven distinct subjects get pairs 0 to 6 and the eighth wraps back to pair
                    // 0. A known id reuses its stored pair. The first subject, its name and its id
                    // are forced with !!, so a null among them throws.
                    melist.subjects?.let { subjectsList ->

                        if (subjectsList.isNotEmpty()) {
                            subjectName = subjectsList[0]!!.name!!
                            if (subjectColors.containsKey(subjectsList[0]!!.id)) {
                                color = subjectColors[subjectsList[0]!!.id]!!.first
                                textColor = subjectColors[subjectsList[0]!!.id]!!.second
                            } else {
                                color = colorPairs[colorIndex].first
                                textColor = colorPairs[colorIndex].second
                                subjectColors[subjectsList[0]!!.id!!] = Pair(color, textColor)
                                colorIndex += 1
                                if (colorIndex == colorPairsSize) {
                                    colorIndex = 0
                                }
                            }

                        } else {
                            // An empty or missing subject list leaves the text color at 0, which
                            // the gray fallback below picks up.
                            subjectName = ""
                            color = 0
                            textColor = 0
                        }


                    } ?: run {
                        subjectName = ""
                        color = 0
                        textColor = 0
                    }

                    // Tests always get the green pair, overriding any subject color. They step
                    // colorIndex back by one unless it is already 0. A subjectColors entry added
                    // above still keeps the pair chosen before this override.
                    if (melist.type == "Test") {

                        color = R.color.algae_green
                        textColor = R.color.lime_green

                        if (colorIndex > 0) colorIndex--
                    }

                    // A text color of 0 means no color was assigned, so such entities fall back to
                    // the gray pair.
                    if (textColor == 0) {
                        color = R.color.dark_gray
                        textColor = R.color.extra_light_grey
                    }

                    // Without a subject name, the entity name is used and must be non-null.
                    // Otherwise the name is subject plus type; for example, subject Maths and type
                    // Live Class give "Maths Live Class".
                    var eventName = if (subjectName.isNullOrEmpty()) {
                        melist.entityName!!
                    } else {
                        "$subjectName ${melist.type}"
                    }

                    // Events without a duration are treated as one hour long
                    if (melist.duration == null) {
                        // The default is written into the entity itself, so every later duration
                        // read in this method, and any later reader of the response, sees it.
                        // 3600000000000 is 3600 seconds expressed in nanoseconds.
                        melist.duration = 3600000000000L
                    }

                    // Default end: tests are timed from availableFrom and other types from
                    // startTime, each plus duration. Some status branches below replace this end
                    // with one based on rscInfo.prevStartTime.
                    var calendarTimeEnd = if (melist.type == "Test") {
                        DateUtils.makeCalendarFromDate(
                            DateUtils.addDuration(
                                ServerDateUtil.parseServerTime(melist.availableFrom),
                                melist.duration!!
                            )
                        )
                    } else {
                        DateUtils.makeCalendarFromDate(
                            DateUtils.addDuration(
                                ServerDateUtil.parseServerTime(melist.startTime),
                                melist.duration!!
                            )
                        )
                    }

                    val currentDate = Calendar.getInstance()

                    if (ServerDateUtil.isValidServerDate(melist.rscInfo?.prevStartTime)) {
                        DateUtils.makeCalendarFromDate(
                            DateUtils.addDuration(
                                ServerDateUtil.parseServerTime(melist.rscInfo?.prevStartTime),
                                melist.duration!!
                            )
                        )
                    }

                    // Stays null unless a status branch sets it, and a null start means no event
                    // is added. This drops entities with a null rscInfo or status, any status
                    // other than the four handled, and pending entities whose previous start
                    // equals their current start.
                    var calendarTimeStart: Calendar? = null

                    var eventData = ""
                    var startTime = ""
                    var numberOfQuestions = ""
                    var productValidTill = ""
                    var durationText = ""
                    var isExpired = false
                    var isLiveNow = false
                    var livePluRescheduled = false
                    var isImportantEvent = true
                    var isRescheduled = false
                    var isAvailable = false


                    // An empty status is a normal, unmoved entity. It is placed at its own start
                    // and gets the full set of test detail texts and time flags.
                    when (melist.rscInfo?.status) {

                        "" -> {

                            calendarTimeStart = if (melist.type == "Test") {
                                DateUtils.makeCalendarFromDate(ServerDateUtil.parseServerTime(melist.availableFrom))

                            } else {
                                DateUtils.makeCalendarFromDate(ServerDateUtil.parseServerTime(melist.startTime))
                            }
                            eventData = if (melist.type == "Test") {
                                if (melist.entityName.isNullOrEmpty()) "Test" else melist.entityName.toString()
                            } else {
                                melist.entityName.toString()
                            }

                            // Available once availableFrom is at or before the current time.
                            isAvailable = ServerDateUtil.compareDates(
                                ServerDateUtil.parseServerTime(melist.availableFrom),
                                Date()
                            ) <= 0

                            startTime = (if (melist.type == "Test") {
                                melist.availableFrom
                            } else {
                                melist.startTime
                            }).toString()
                            // These detail texts exist only for tests; for example, a qCount of 25
                            // gives "25 Questions" and a maxM of 100 gives "100 Marks". Non-tests
                            // get empty strings.
                            numberOfQuestions =
                                if (melist.type == "Test" && melist.qCount != null) "${melist.qCount!!.toInt()} Questions" else ""
                            productValidTill =
                                if (melist.type == "Test" && melist.maxM != null) "${melist.maxM!!} Marks" else ""
                            durationText =
                                if (melist.type == "Test") "${DateUtils.getDurationInMinutes(melist.duration!!)} Minutes" else ""

                            // Expired when the computed end is strictly before now, read from
                            // compareDates returning -1.
                            isExpired = ServerDateUtil.compareDates(calendarTimeEnd.time, Date()) == -1

                            // Computed from the clock only when the server does not report
                            // isLiveCurrently; when it does, this flag is false. The window
                            // excludes both ends, and for tests it starts at availableFrom, since
                            // startTime holds that value here.
                            isLiveNow = if (!melist.isLiveCurrently) {
                                val now = Date()
                                val startDate = ServerDateUtil.parseServerTime(startTime)
                                val endDate = DateUtils.addDuration(
                                    startDate,
                                    melist.duration!!
                                )
                                now.after(startDate) && now.before(endDate)
                            } else {
                                false
                            }

                            // True while now is after startTime and before the computed end; this
                            // uses startTime even for tests.
                            livePluRescheduled =
                                ServerDateUtil.compareDates(ServerDateUtil.parseServerTime(melist.startTime), Date()) == -1 &&
                                        ServerDateUtil.compareDates(calendarTimeEnd.time, Date()) == 1

                            // True while startTime is still in the future. Branches that do not
                            // set it keep the default of true.
                            isImportantEvent =
                                ServerDateUtil.compareDates(ServerDateUtil.parseServerTime(melist.startTime), Date()) == 1

                        }

                        "pending" -> {
                            // A pending reschedule is shown only when the previous start differs
                            // from the current one. The block stays at the previous start, while
                            // the startTime text carries the new start as formatted by
                            // CardActionHelper; startTime is forced non-null.
                            if (melist.rscInfo?.prevStartTime != melist.startTime) {
                                calendarTimeStart =
                                    DateUtils.makeCalendarFromDate(
                                        ServerDateUtil.parseServerTime(
                                            melist.rscInfo?.prevStartTime
                                        )
                                    )
                                calendarTimeEnd =
                                    DateUtils.makeCalendarFromDate(
                                        DateUtils.addDuration(
                                            ServerDateUtil.parseServerTime(
                                                melist.rscInfo?.prevStartTime
                                            ), melist.duration!!
                                        )
                                    )

                                eventData = resources.getString(R.string.lesson_rescheduled_pending)
                                startTime =
                                    CardActionHelper.formatStartTime(
                                        melist.startTime!!
                                    )
                                eventName =
                                    resources.getString(R.string.lesson_rescheduled)

                                color = R.color.cool_grey
                                textColor = R.color.light_periwinkle
                                isRescheduled = true

                            }
                        }

                        "cancelled" -> {
                            // Placed at the previous start with grey colors. startTime and the
                            // test detail texts stay empty, and isImportantEvent keeps its default
                            // of true.
                            calendarTimeStart =
                                DateUtils.makeCalendarFromDate(ServerDateUtil.parseServerTime(melist.rscInfo?.prevStartTime))

                            calendarTimeEnd =
                                DateUtils.makeCalendarFromDate(
                                    DateUtils.addDuration(
                                        ServerDateUtil.parseServerTime(
                                            melist.rscInfo?.prevStartTime
                                        ), melist.duration!!
                                    )
                                )

                            color = R.color.cool_grey
                            textColor = R.color.light_periwinkle

                            eventData = resources.getString(R.string.lesson_cancelled)
                            eventName =
                                resources.getString(R.string.lesson_cancelled)

                            isRescheduled = true
                        }

                        "rescheduled" -> {
                            // When oldStartTime is any value other than this fixed timestamp, the
                            // block is drawn at rscInfo.prevStartTime and labelled with the new
                            // startTime. Otherwise the entity is handled like the empty status,
                            // with isRescheduled false.
                            if (melist.oldStartTime != "0001-01-01T00:00:00Z") {
                                startTime = melist.startTime.toString()

                                calendarTimeEnd = DateUtils.makeCalendarFromDate(
                                    DateUtils.addDuration(
                                        ServerDateUtil.parseServerTime(melist.rscInfo?.prevStartTime),
                                        melist.duration!!
                                    )
                                )
                                calendarTimeStart =
                                    DateUtils.makeCalendarFromDate(ServerDateUtil.parseServerTime(melist.rscInfo?.prevStartTime))

                                color = R.color.cool_grey
                                textColor = R.color.light_periwinkle

                                // The formatToYmd output is split by position into year
                                // (characters 0-3), month (5-6) and day (8-9). It therefore needs
                                // at least ten characters in year-month-day order; these parts
                                // only feed the isToday check.
                                var oldDate = DateUtils.formatToYmd(startTime)
                                var oldD = oldDate.substring(8, 10)
                                var oldM = oldDate.substring(5, 7)
                                var oldYYY = oldDate.substring(0, 4)

                                // The {date} placeholder in the label becomes "Today, <time>" when
                                // the new start is today, and "<date> | <time>" otherwise.
                                var oldDate2 = if (DateUtils.isToday(oldD, oldM, oldYYY)) {
                                    "Today, ${DateUtils.getTimeFromServerTime(startTime)}"
                                } else {
                                    "${DateUtils.getDateFromServerTime(startTime)} | ${
                                        DateUtils.getTimeFromDate(ServerDateUtil.parseServerTime(startTime))
                                    }"
                                }

                                eventData = resources.getString(R.string.lesson_rescheduled_to_date)
                                    .replace("{date}", oldDate2)

                                // The same variables are reused for the event name, which is the
                                // rescheduled label followed by " <date>, <time>" of the new
                                // start.
                                oldDate = DateUtils.getDateFromDate(ServerDateUtil.parseServerTime(startTime))
                                oldD = oldDate
                                oldM = ", ${DateUtils.getTimeFromServerTime(startTime)}"

                                oldDate2 = " $oldD$oldM"
                                eventName =
                                    resources.getString(R.string.lesson_rescheduled) + oldDate2

                                isRescheduled = true

                            } else {
                                // Same computation as the empty-status branch, for a rescheduled
                                // status whose oldStartTime equals the fixed timestamp.
                                calendarTimeStart = if (melist.type == "Test") {
                                    DateUtils.makeCalendarFromDate(ServerDateUtil.parseServerTime(melist.availableFrom))
                                } else {
                                    DateUtils.makeCalendarFromDate(ServerDateUtil.parseServerTime(melist.startTime))
                                }

                                eventData = if (melist.type == "Test") {
                                    if (melist.entityName.isNullOrEmpty()) "Test" else melist.entityName.toString()
                                } else melist.entityName.toString()
                                isAvailable = ServerDateUtil.compareDates(
                                    ServerDateUtil.parseServerTime(melist.availableFrom),
                                    Date()
                                ) <= 0

                                startTime = (if (melist.type == "Test") {
                                    melist.availableFrom
                                } else {
                                    melist.startTime
                                }).toString()
                                numberOfQuestions =
                                    if (melist.type == "Test" && melist.qCount != null) "${melist.qCount!!.toInt()} Questions" else ""
                                productValidTill =
                                    if (melist.type == "Test" && melist.maxM != null) "${melist.maxM!!} Marks" else ""
                                durationText =
                                    if (melist.type == "Test") "${DateUtils.getDurationInMinutes(melist.duration!!)} Minutes" else ""

                                isExpired = ServerDateUtil.compareDates(calendarTimeEnd.time, Date()) == -1

                                isLiveNow = if (!melist.isLiveCurrently) {
                                    val now = Date()
                                    val startDate = ServerDateUtil.parseServerTime(startTime)
                                    val endDate = DateUtils.addDuration(
                                        startDate,
                                        melist.duration!!
                                    )
                                    now.after(startDate) && now.before(endDate)
                                } else {
                                    false
                                }

                                livePluRescheduled =
                                    ServerDateUtil.compareDates(ServerDateUtil.parseServerTime(melist.startTime), Date()) == -1 &&
                                            ServerDateUtil.compareDates(calendarTimeEnd.time, Date()) == 1

                                isImportantEvent =
                                    ServerDateUtil.compareDates(ServerDateUtil.parseServerTime(melist.startTime), Date()) == 1
                                isRescheduled = false

                            }

                        }
                    }

                    // The event id is the list size before insertion; for example, the fourth
                    // event this instance adds gets "3". The instructor name reads index 0, which
                    // throws on an empty non-null list. The else tag is not reached, because the
                    // type filter above admits only the four listed types.
                    if (calendarTimeStart != null) {
                        timetableEvents.add(
                            TimetableEvent(
                                calendarTimeStart,
                                calendarTimeEnd,
                                eventName,
                                eventData,
                                todayDate,
                                entityId,
                                melist.type,
                                melist.instructors?.get(0)?.name,
                                startTime,
                                timetableEvents.size.toString(),
                                color,
                                textColor,
                                when (melist.type) {
                                    "Lesson" -> CardActionHelper.lessonTag()
                                    "Test" -> CardActionHelper.testTag()
                                    "Doubt Class" -> CardActionHelper.doubtClassTag()
                                    "Live Class" -> CardActionHelper.liveClassTag()
                                    else -> ""
                                },
                                numberOfQuestions,
                                productValidTill,
                                durationText,
                                isExpired,
                                isLiveNow,
                                livePluRescheduled,
                                isImportantEvent,
                                isRescheduled,
                                melist.entityName.toString(),
                                isAvailable
                            )
                        )
                    }
                }
            }
        }
        return timetableEvents
    }

    /**
     * Attaches a lesson response to every entity that is prelaunch, or that is a Lesson whose
     * availableFrom date falls before todayDate. Entities are changed in place, and the same
     * module is returned. The request runs once per element of entity.modules with identical
     * arguments. A null or empty modules list means no request, and several elements repeat the
     * request, keeping the last result.
     */
    suspend fun addLessonSubModules(
        module: DailyScheduleClass,
        todayDate: String,
        courseId: String
    ): DailyScheduleClass {

        module.moduleEntities?.forEach {

            if ((ServerDateUtil.parseServerDate(it?.availableFrom)
                    .before(ServerDateUtil.parseServerTime(todayDate)) && it?.type == "Lesson") ||
                it?.isPrelaunch == true
            ) {
                //IF Module Entity is Lesson, Prepare the Sub modules api end point
                val entity = it!!
                entity.modules?.forEach { _ ->
                    val lessonResponse = withContext(ioDispatcher) {
                        lessonRepo.getLessonResponse(
                            courseId,
                            entity._id!!,
                            getEntityDetailsProjection(),
                            null,
                            false,
                            false,
                            false
                        )
                    }
                    entity.lessonResponse = lessonResponse
                }
            }
        }
        return module
    }

    /**
     * Returns the (classFrom, classTill) pair taken from the course details. The async block is
     * awaited at once, so this runs as a plain sequential request on ioDispatcher.
     */
    suspend fun getClassResponse(date: String) =
        withContext(ioDispatcher) {
            val response =
                async { courseApi.getCourseDetails(date, getProductProjection()) }
            extractClassDates(response.await())
        }



    /**
     * The schedule and progress requests start together. Course access and lesson details can
     * start only after the schedule names the class whose id equals activityId. With no matching
     * class, buildScheduleItems receives whatever courseAccessDeferred already holds; that is null
     * on the first call, which gives an empty list.
     */
    suspend fun getData(
        date: String,
        todayDate: String,
        activityId: String?,
        toShowRescheduledClasses: Boolean
    ): ArrayList<Any> {

        // A null activityId keeps the course id from the previous call for every request below.
        activityId?.let { courseId = it }

        return withContext(ioDispatcher) {
            val dailyScheduleClassDeferred = async {
                dailyScheduleRepo.getDailyScheduleClasses(
                    date,
                    todayDate,
                    getCourseId(),
                    true

                )
            }
            val classProgressDeferred = async { progressRepo.getClassProgress(getCourseId()) }
            val response = dailyScheduleClassDeferred.await()

            // Matched against activityId itself, so a null activityId finds only a class whose id
            // is null.
            val dailyScheduleClass = response.data.classes?.find { it.id == activityId }

            dailyScheduleClass?.let {

                courseAccessDeferred = async {
                    courseAccessRepo.getCourseAccess(it.id).first
                }

                addLessonSubModules(
                    it,
                    response.curTime,
                    getCourseId()
                )
            }

            // Progress is awaited only after addLessonSubModules has finished, so its request
            // overlaps the schedule and lesson requests.
            val progressResponse = classProgressDeferred.await()
            val classDetailsResponse = progressResponse.data.classes
            val courseAccessResponse = courseAccessDeferred?.await()
            buildScheduleItems(
                response,
                classDetailsResponse,
                courseAccessResponse,
                dailyScheduleClass,
                date,
                toShowRescheduledClasses
            )
        }
    }


    /**
     * Fetches one class's schedule for classDate, limited to moduleProjection, and converts it.
     * The async block is awaited at once, so the request and the conversion run one after the
     * other on ioDispatcher.
     */
    suspend fun getScheduledClassesForTimetableView(
        courseId: String,
        todayDate: String,
        sNo: String,
        classDate: String,
        showRescheduleClasses: Boolean
    ): List<TimetableEvent> = withContext(ioDispatcher) {
        val response = async { courseApi.getClassSchedule(courseId, sNo, classDate, true, moduleProjection()) }.await()
        buildTimetableEvents(response, todayDate, showRescheduleClasses)

    }

    /**
     * Field projection for the lesson request made in addLessonSubModules.
     */
    private fun getEntityDetailsProjection(): String =
        "{\"entity\":1,\"basicClassInfo\":1,\"nextActivity\":1,\"sectionInfo\":1}"
}
