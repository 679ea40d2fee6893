package app.obredex.landing2

import android.content.res.Resources
import app.dao.SuperAnnouncementCountDao
import di.RepoModule
import app.goals.api.GoalApi
import app.network.api.GalveVanApi
import app.network.api.JalvoZaApi
import app.network.api.MasterclassApi2
import app.prefs.AppPrefs
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.DashboardStickyComponentData
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.masterclassLessonItem.MasterclassLessonItem
import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.StuMapsData
import com.dornerio.tbapp.models.tb_super.analytics.api.Leaderboard
import com.dornerio.tbapp.models.tb_super.analytics.ui.LeaderboardUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperPurchasedDashboardData
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.database.AppDatabase
import android.text.format.DateUtils
import com.dornerio.tbapp.models.misc.SharedPrefSuperPeltedorCountData
import com.dornerio.tbapp.models.peltedor.PeltedorData
import com.dornerio.tbapp.models.selvoLia.announcements.SuperAnnouncementCount
import com.dornerio.tbapp.models.nps.NPSFeedbackForm
import com.dornerio.tbapp.models.selvoLia.announcements.GetAnnouncementsResponse
import com.dornerio.tbapp.models.studentCoupon.StudentCoupon
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.tb_super.analytics.api.UserSuperStatsData
import com.dornerio.tbapp.models.tb_super.analytics.api.WeeklyLeaderboardData
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.models.tb_super.postPurchase.SuperRequestBundle
import com.dornerio.tbapp.models.tb_super.tag_stats.GoalTagStatsResponse
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.response.DalteViaDetails
import com.dornerio.tbapp.repo.repositories.NPSRepo
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.models.galveVan.components.SimpleRadio
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import java.util.concurrent.TimeUnit
import app.events.Event2
import app.network.api.CourseUserApi
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.masterclassmodule.ViewMoreModel
import com.dornerio.tbapp.models.misc.SharedPrefDalteViaPageVisitedCountData
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.models.testbookSelect.response.AllCoursesWithTags
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.PerticularSuperCoursesDetails

/**
 * Each nested class wraps one request behind a suspend invoke, bound to this repo and, where
 * needed, a request bundle.
 */
class SuperPurchasedDashboardRepo(
    resources: Resources = RepoModule.application.resources
) : TestBookSelectRepo(resources) {

    private val superCommonService: JalvoZaApi = retrofit.create(JalvoZaApi::class.java)
    private val goalService: GoalApi = retrofit.create(GoalApi::class.java)
    private val reminderService: MasterclassApi2 = retrofit.create(MasterclassApi2::class.java)
    private val studyService: GalveVanApi = retrofit.create(GalveVanApi::class.java)
    private val nps by lazy { NPSRepo() }

    /** The skip of the next weekly leaderboard page; -1 once the last page has come. */
    private var leaderboardOffset = 0
    private var dashboardItems: MutableList<Any>? = null

    fun goalApi(): GoalApi = goalService

    fun npsRepo(): NPSRepo = nps

    /** The language the student reads the goal in, for the stats request. */
    fun statsLanguageId(): String = getLanguageId()

    /** The language the student reads the goal in, for the goal details request. */
    fun goalLanguageId(): String = getLanguageId()

    /** The language of the goal's courses and tags. */
    fun getLanguageId(): String = AppPrefs.getLanguage()

    fun getLeaderboardOffset(): Int = leaderboardOffset

    fun setLeaderboardOffset(offset: Int) {
        leaderboardOffset = offset
    }

    fun getLeaderboardSoonLabel(): String = resources.getString(R.string.leaderboard_available_soon_label)

    suspend fun fetchLeaderboardPage(bundle: SuperRequestBundle, offset: Int): BaseResponse<WeeklyLeaderboardData> =
        withContext(ioDispatcher) {
            goalService.getLeaderboardData(bundle.goalId, offset)
        }

    suspend fun fetchCourses(goalId: String, filterId: String, page: Int, language: String): DalteViaDetails =
        getDalteViaDetails(goalId, filterId, page, language) ?: DalteViaDetails()

    suspend fun fetchEnrolledClasses(bundle: SuperRequestBundle): MyClassesResponse =
        withContext(ioDispatcher) {
            superCommonService.getMyClassesToast(bundle.goalId, bundle.toastSortBy ?: "", false, 2)
        }

    suspend fun postRemindMe(body: RequestBody): RemindMeModel? =
        withContext(ioDispatcher) {
            reminderService.createReminder(body)
        }

    /**
     * The rows of the dashboard, in the order they show: the goal's heading, the announcements the
     * student has not dismissed, the enrolled classes, the weekly leaderboard and the rating card;
     * and the goal's class live now, for the "live now" bar. Each request fails alone: a row whose
     * request failed is left out.
     */
    suspend fun fetchDashboardData(request: SuperRequestBundle): SuperPurchasedDashboardData = coroutineScope {
        val repo = this@SuperPurchasedDashboardRepo
        leaderboardOffset = 0
        val goal = safeAsync { runCatching { GoalDataFetch(repo, request)(this) }.getOrNull() }
        val announcements = safeAsync { runCatching { DashboardAnnouncementsFetch(repo, request)() }.getOrNull() }
        val classes = safeAsync { runCatching { EnrolledClassesFetch(request, repo)() }.getOrNull() }
        val leaderboard = safeAsync { runCatching { LeaderboardDataFetch(repo, request)() }.getOrNull() }
        val npsForm = safeAsync { runCatching { NpsFeedbackFetch(repo)() }.getOrNull() }
        val live = safeAsync { runCatching { superCommonService.getOngoingLiveMasterClass(request.goalId, "live", true) }.getOrNull() }

        val list = mutableListOf<Any>()
        val goalTitle = goal.await()?.data?.goal?.goalTitle ?: request.goalTitle
        if (goalTitle.isNotEmpty()) list.add(SyriLinScreenHeading(goalTitle))

        val checked = AppPrefs.getCheckedAnnouncements()
        announcements.await()?.data?.announcements?.filter { it.id !in checked }
            ?.map { AnnouncementItem(it.id, DateUtils3.formatDate(it.createdOn, "dd MMM yyyy"), it.msg) }
            ?.takeIf { it.isNotEmpty() }?.let { list.add(AnnouncementList(it)) }

        classes.await()?.let { response ->
            val card = prepareMyTbSelectClass(response, request.goalId, false, 0)
            if (card.liveCoaching.isNotEmpty()) list.add(card)
        }

        leaderboard.await()?.data?.let { data ->
            toLeaderboardUiData(data)?.let {
                list.add(it)
            }
        }

        val startParams = nps.buildStartParams(list, npsForm.await())
        dashboardItems = list
        SuperPurchasedDashboardData(list, startParams, null, live.await()?.data?.lessonList?.firstOrNull()?.let { toLiveNowSticky(it) })
    }

    /** The goal's ongoing lesson as the "live now" bar shows it and opens its video. */
    private fun toLiveNowSticky(lesson: MasterclassLessonItem) = DashboardStickyComponentData(
        title = lesson.properties?.lessonName,
        instructorImageUrl = lesson.instructors?.firstOrNull()?.image,
        isLiveNow = true,
        isEnrolled = lesson.isSeriesEnrolledByUser == true,
        lessonId = lesson._id,
        lessonName = lesson.properties?.lessonName,
        videoId = lesson.videoID,
        videoName = lesson.modules?.firstOrNull { it.id == lesson.videoID }?.name,
        masterClassSeriesId = lesson.mcSeriesId,
        masterClassSeriesName = lesson.mcSeriesName
    )

    /**
     * The goal's study-tab groups as radio rows, in the server's order: the purchased dashboard
     * takes the first one's id as the selected group. Errors reach the collector.
     */
    fun getGroupListData(request: SuperRequestBundle): Flow<List<SimpleRadio>> = flow {
        val groups = studyService.getGroups(false, request.goalId).data?.groups.orEmpty()
        emit(groups.map {
            SimpleRadio(
                id = it.id,
                title = it.properties?.title ?: "",
                subTitle = it.properties?.subtitle ?: "",
                isSelected = it.isSelected
            )
        })
    }.flowOn(ioDispatcher)

    private fun toLeaderboardUiData(data: WeeklyLeaderboardData): WeeklyLeaderboardUiData? {
        val available = data.available == true
        val rows = toLeaderboardRows(data)
        val opensIn = DateUtils3.parseDate(data.availableFrom)?.let { it.time - System.currentTimeMillis() }
        val week = listOfNotNull(data.startDate, data.endDate)
            .mapNotNull { DateUtils3.parseDate(it) }
            .joinToString(" - ") { DateUtils3.formatDate(it, "dd MMM") }
        leaderboardOffset = if (rows.size < LEADERBOARD_PAGE_SIZE) -1 else rows.size
        return WeeklyLeaderboardUiData(
            weekLabel = week.ifEmpty { null },
            isLeaderboardAvailable = available,
            isLeaderboardDataAvailable = rows.isNotEmpty(),
            leaderboardAvailableTime = if (available) null else opensIn,
            topLeaders = rows.take(TOP_LEADERS),
            bottomLeaders = ArrayList(rows.drop(TOP_LEADERS)),
            isEndOfList = leaderboardOffset == -1
        )
    }

    private fun toLeaderboardRows(data: WeeklyLeaderboardData): List<LeaderboardUiData> {
        val me = data.me?.sId ?: AppPrefs.getStudentId()
        return data.leaderboard.orEmpty().map { toLeaderboardRow(it, data.stuMap?.get(it.sId), it.sId == me) }
    }

    private fun toLeaderboardRow(row: Leaderboard, student: StuMapsData?, isSelf: Boolean): LeaderboardUiData {
        val hours = TimeUnit.MILLISECONDS.toHours(row.timeSpent ?: 0L)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(row.timeSpent ?: 0L) % 60
        return LeaderboardUiData(
            rank = row.rank ?: 0,
            rankText = row.rank?.toString() ?: "-",
            studentName = student?.name.orEmpty(),
            studentImage = student?.image.orEmpty(),
            timeSpent = String.format("%dh %02dm", hours, minutes),
            maxStreakText = (row.maxStreak ?: 0).toString(),
            isSelf = isSelf
        )
    }

    /**
     * The next page of the weekly leaderboard's rows (the card appends them to the rows it shows);
     * null at the end or when it fails.
     */
    suspend fun fetchNextLeaderboardUsers(bundle: SuperRequestBundle): ArrayList<LeaderboardUiData>? {
        if (leaderboardOffset < 0) return null
        val data = runCatching { fetchLeaderboardPage(bundle, leaderboardOffset).data }.getOrNull() ?: return null
        val rows = toLeaderboardRows(data)
        leaderboardOffset = if (rows.size < LEADERBOARD_PAGE_SIZE) -1 else leaderboardOffset + rows.size
        return ArrayList(rows)
    }

    /**
     * Cuts the leaderboard card's rows (below its top three) back to the first page's, and makes
     * the next page the one after them again.
     */
    fun trimLeaderboardToFirstPage(leaders: ArrayList<LeaderboardUiData>) {
        val firstPageRows = LEADERBOARD_PAGE_SIZE - TOP_LEADERS
        if (leaders.size > firstPageRows) leaders.subList(firstPageRows, leaders.size).clear()
        leaderboardOffset = TOP_LEADERS + leaders.size
    }

    /** Keeps the list the screen shows, with the rows it has changed (a leaderboard page, a rating). */
    fun saveDashboardItems(items: MutableList<Any>?) {
        dashboardItems = items
    }

    /** Every announcement of the goal, in the order the server sends them, for the announcements screen. */
    suspend fun fetchAllAnnouncements(superRequestBundle: SuperRequestBundle): List<AnnouncementItem> =
        AllAnnouncementsFetch(this, superRequestBundle)().data?.announcements?.map {
            AnnouncementItem(it.id, DateUtils3.formatDate(it.createdOn, "dd MMM yyyy"), it.msg)
        } ?: emptyList()

    /** Drops the announcement from the list and remembers it, so it stays away on the next load. */
    fun dismissAnnouncement(item: AnnouncementItem, items: MutableList<Any>?): MutableList<Any>? {
        AppPrefs.setCheckedAnnouncements(AppPrefs.getCheckedAnnouncements() + item.id)
        return items?.filterNot { it == item }?.toMutableList()
    }

    /** The goal's story as the dashboard's story row; none when the goal has no story. */
    suspend fun fetchPeltedor(request: SuperRequestBundle): List<Any> = coroutineScope {
        val story = GoalDataFetch(this@SuperPurchasedDashboardRepo, request)(this)
            .data?.goal?.goalProperties?.goalStory?.prePurchaseResource
        if (story.isNullOrEmpty()) emptyList() else listOf(PeltedorData(story))
    }

    /** Counts one more showing of the selected goal's story, with the time it was shown. */
    suspend fun savePeltedorCount() = withContext(ioDispatcher) {
        val goalId = AppPrefs.getSelectedGoalId()
        val data = AppPrefs.getSuperPeltedorCount() ?: SharedPrefSuperPeltedorCountData()
        val shown = data.peltedorGoalCount[goalId]?.second ?: 0
        data.peltedorGoalCount[goalId] = Pair(System.currentTimeMillis(), shown + 1)
        AppPrefs.setSuperPeltedorCount(data)
    }

    /** Whether the selected goal's story has not been shown yet today. */
    suspend fun hasNewPeltedorStory(): Boolean = withContext(ioDispatcher) {
        val lastShown = AppPrefs.getSuperPeltedorCount()?.peltedorGoalCount?.get(AppPrefs.getSelectedGoalId())?.first
            ?: return@withContext true
        !DateUtils.isToday(lastShown)
    }

    /** Stores how many announcements the selected goal has, as the student last saw them. */
    suspend fun saveAnnouncementCount(count: Int) = withContext(ioDispatcher) {
        SuperDaoProvider().insertAnnouncementCount(SuperAnnouncementCount(AppPrefs.getSelectedGoalId(), count))
    }

    /** How many announcements of the goal the student last saw. */
    suspend fun getAnnouncementCountFromDatabase(goalId: String): Int = withContext(ioDispatcher) {
        SuperDaoProvider().getAnnouncementCount(goalId)
    }

    /** How many announcements the goal has now. */
    suspend fun fetchAnnouncementCount(request: SuperRequestBundle): Int {
        val data = AnnouncementCountFetch(this, request)().data
        return data.count ?: data.announcements?.size ?: 0
    }

    // The goal's all-courses page: its course tags, its courses a page at a time under the saved
    // tag (AppPrefs' super filter), and the courses the student is enrolled in.
    private val courseUserService: CourseUserApi = retrofit.create(CourseUserApi::class.java)
    private var courseTags: List<TagStats> = emptyList()
    private var coursesGoalId = ""
    private var coursesSkip = 0
    private var enrolledItems: List<Any> = emptyList()
    private var hiddenEnrolledCourses: List<Any> = emptyList()

    /** The goal's course tags, "All Courses" (id "") first; the saved tag is the selected one. */
    suspend fun fetchTagStats(goalId: String): List<TagStats> = withContext(ioDispatcher) {
        val saved = AppPrefs.getToShowFilterInSuper()
        val tags = superCommonService.getTagStatsForGoal(goalId, getLanguageId()).data?.classes.orEmpty()
        courseTags = (listOf(TagStats(null, "", "All Courses")) + tags).map { it.copy(isSelected = it.id == saved) }
        courseTags
    }

    /** The tags as the filter strip shows them once tagStats is chosen. */
    fun buildTagStatsForTag(data: SyriLinResponse, tagStats: TagStats): List<TagStats> =
        courseTags.map { it.copy(isSelected = it.id == tagStats.id) }

    /** The first page of the goal's courses under the saved tag. */
    suspend fun fetchCoursesData(request: SuperRequestBundle): SyriLinResponse {
        coursesGoalId = request.goalId
        coursesSkip = 0
        return SyriLinResponse(fetchCoursesPage().toMutableList(), request.goalTitle, request.goalId)
    }

    /** The next page of courses: their card, and a "view more" row when the page was full. */
    suspend fun fetchNextCoursesPage(): List<Any?> {
        coursesSkip += COURSES_PAGE_SIZE
        return fetchCoursesPage()
    }

    /** Saves tagStats as the chosen tag and shows its first page of courses beside the enrolled ones. */
    suspend fun onClassesFilterClicked(data: SyriLinResponse, tagStats: TagStats): SyriLinResponse {
        AppPrefs.setToShowFilterInSuper(tagStats.id ?: "")
        AppPrefs.setSelectedFilterInSuper(tagStats.titles)
        coursesSkip = 0
        return data.copy(itemsList = fetchCoursesPage().toMutableList(), enrolledCourseItemsList = enrolledItems.toMutableList())
    }

    private suspend fun fetchCoursesPage(): List<Any> = withContext(ioDispatcher) {
        val classes = superCommonService.getAllClasses(
            coursesGoalId, getLanguageId(), COURSES_PROJECTION, AppPrefs.getToShowSuperFilterId(), coursesSkip
        ).data?.classes.orEmpty().map { toCourseDetails(it) }
        if (classes.size < COURSES_PAGE_SIZE) listOf(AllCoursesWithTags(classes))
        else listOf(AllCoursesWithTags(classes), ViewMoreModel())
    }

    private fun toCourseDetails(course: Class) = PerticularSuperCoursesDetails().apply {
        id = course.id
        titles = course.titles
        coachingName = course.coachingName
        courseLogo = course.courseLogo
    }

    /**
     * The courses the student is enrolled in under their heading: the first few, then a "view more"
     * row for the rest; with none, the empty row (Event2) that points the student to the course list.
     */
    suspend fun fetchEnrollCoursesData(request: SuperRequestBundle): List<Any> {
        val courses = fetchEnrolledClasses(request).data?.classes.orEmpty().map { toCourseDetails(it) }
        hiddenEnrolledCourses = courses.drop(ENROLLED_SHOWN)
        enrolledItems = when {
            courses.isEmpty() -> listOf(Event2(true))
            hiddenEnrolledCourses.isEmpty() -> listOf(resources.getString(R.string.enrolled_courses)) + courses
            else -> listOf(resources.getString(R.string.enrolled_courses)) + courses.take(ENROLLED_SHOWN) + ViewMoreModel()
        }
        return enrolledItems
    }

    private fun toCourseDetails(course: Classes) = PerticularSuperCoursesDetails().apply {
        id = course.id
        titles = course.titles
        courseLogo = course.courseLogo
        completedModules = course.completedModules
        totalModules = course.totalModules
        enroll = true
    }

    /** Adds the enrolled courses that the "view more" row hid; they are handed out once. */
    fun fillCoursesInto(list: ArrayList<Any>) {
        list.addAll(hiddenEnrolledCourses)
        hiddenEnrolledCourses = emptyList()
    }

    /** A lead for an FAQ opened on the goal's course page, with the student's mobile. */
    suspend fun postFaqClickedLead(goalId: String, mobile: String) {
        val body = PostLeadBody()
        body.action = "faq_click"
        body.prodId = goalId
        body.parentId = goalId
        body.type = "goal"
        body.mobile = mobile
        withContext(ioDispatcher) { superCommonService.postLead(body) }
    }

    fun postEnrollCourse(courseId: String): Flow<Boolean> = flow {
        emit(courseUserService.enrollCourses(courseId).blockingGet().isSuccess)
    }.flowOn(ioDispatcher)

    fun postUnEnrollCourse(courseId: String): Flow<Boolean> = flow {
        emit(courseUserService.unenrollCourse(courseId).success == true)
    }.flowOn(ioDispatcher)

    /** Counts one more visit of the goal's course page, with the time of the first visit. */
    fun markCoursePageVisited() {
        val data = AppPrefs.getDalteViaPageVisitedCount() ?: SharedPrefDalteViaPageVisitedCountData()
        val visit = data.coursePageVisitedCountData[coursesGoalId]
        data.coursePageVisitedCountData[coursesGoalId] =
            Pair(visit?.first ?: System.currentTimeMillis(), (visit?.second ?: 0) + 1)
        AppPrefs.setDalteViaPageVisitedCount(data)
    }

    class StudentCouponFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle,
    ) {
        suspend operator fun invoke(): StudentCoupon =
            repo.superCommonService.getRenewalCoupon(goalId = bundle.goalId)
    }

    class StudentStatsFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        /**
         * Stats, goal details and tag or course requests each take their language id from a
         * separate repo method: statsLanguageId, goalLanguageId and getLanguageId.
         */
        suspend operator fun invoke(): BaseResponse<UserSuperStatsData> =
            repo.goalApi().getUserStats(bundle.goalId, repo.statsLanguageId())
    }

    class DashboardAnnouncementsFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        suspend operator fun invoke(): GetAnnouncementsResponse =
            repo.superCommonService.getSuperClassAnnouncements(bundle.goalId)
    }

    class AnnouncementCountFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        /**
         * Same endpoint as the full announcement fetches; onlyCount = true asks only for the
         * count.
         */
        suspend operator fun invoke(): GetAnnouncementsResponse =
            repo.superCommonService.getSuperClassAnnouncements(bundle.goalId, onlyCount = true)
    }

    class AllAnnouncementsFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        suspend operator fun invoke(): GetAnnouncementsResponse =
            repo.superCommonService.getSuperClassAnnouncements(bundle.goalId)
    }

    class LeaderboardDataFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        /**
         * The offset is read from the repo at each invoke, not captured when this object is built.
         */
        suspend operator fun invoke(): BaseResponse<WeeklyLeaderboardData> =
            repo.fetchLeaderboardPage(bundle, repo.getLeaderboardOffset())
    }

    class GoalDataFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        suspend operator fun invoke(scope: CoroutineScope): GoalResponse =
            repo.superCommonService.getGoalDetails(bundle.goalId, repo.goalLanguageId())
    }

    class TagDataFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        suspend operator fun invoke(scope: CoroutineScope): GoalTagStatsResponse =
            repo.superCommonService.getTagStatsForGoal(bundle.goalId, repo.getLanguageId())
    }

    class AllCoursesFetch(
        private val repo: SuperPurchasedDashboardRepo,
        private val bundle: SuperRequestBundle
    ) {
        /**
         * Always requests from offset 0, with the filter id read from AppPrefs at call time.
         */
        suspend operator fun invoke(scope: CoroutineScope): DalteViaDetails =
            repo.fetchCourses(
                bundle.goalId,
                AppPrefs.getToShowSuperFilterId(),
                0,
                repo.getLanguageId()
            )
    }

    class NpsFeedbackFetch(
        private val repo: SuperPurchasedDashboardRepo
    ) {
        suspend operator fun invoke(): NPSFeedbackForm {
            val npsRepo: NPSRepo = repo.npsRepo()
            // "npsSuper" is the key that selects which feedback form is returned.
            return npsRepo.fetchNPSFeedbackForm("npsSuper")
        }
    }

    class EnrolledClassesFetch(
        private val bundle: SuperRequestBundle,
        private val repo: SuperPurchasedDashboardRepo
    ) {
        /**
         * apply changes the caller's bundle in place, so toastSortBy stays "lastActivity" for any
         * later request that reuses the same bundle.
         */
        suspend operator fun invoke(): MyClassesResponse =
            repo.fetchEnrolledClasses(bundle.apply { toastSortBy = "lastActivity" })
    }


    /**
     * Used as a plain function value; each call asks the AppDatabase singleton for the DAO.
     */
    object SuperDaoProvider : () -> SuperAnnouncementCountDao {
        override fun invoke(): SuperAnnouncementCountDao {
            return AppDatabase.Companion.getInstance().superAnnouncementCountDao()
        }

    }

    private companion object {
        const val COURSES_PAGE_SIZE = 10
        /** The weekly leaderboard's rows a page; a shorter page is the last. */
        const val LEADERBOARD_PAGE_SIZE = 10
        /** The leaderboard card's podium: the first rows of the first page. */
        const val TOP_LEADERS = 3
        const val ENROLLED_SHOWN = 3
        const val COURSES_PROJECTION =
            """{"classes":{"_id":1,"titles":1,"courseLogo":1,"coachingName":1}}"""
    }
}
