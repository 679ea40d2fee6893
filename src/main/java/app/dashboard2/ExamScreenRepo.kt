/*
 * Builds the mixed lists of header models and item models that an exam screen shows in its learn,
 * select, test and goal tabs, with each list built from remote responses. Each public list method
 * starts its requests concurrently on ioDispatcher, awaits them and passes the results to a build
 * step. The build step appends a title model followed by that section's items, in an order set by
 * tabNames or by the show7DaysFeature flag. Most request wrappers turn a thrown Exception into
 * null, and a null response simply leaves its section out. The repository also keeps state between
 * calls: the tab order, the latest exams, tests, courses and recently attempted lists that the
 * getters return, and the programsMode flag that getSelectTabList replaces.
 */
package app.dashboard2

import android.content.res.Resources
import android.util.Log
import app.galvevan.CardBuilder
import app.galvevan.GalveVanRepository
import app.network.api.ExamApi
import app.obredex.landing2.TellaNiaRepo
import com.dornerio.tbapp.libs.DateHelper
import com.dornerio.tbapp.libs.DateUtil
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.coursesCategory.Course
import com.dornerio.tbapp.models.exam.enrolled.ExamEnrolledCoursesResponse
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeries
import com.dornerio.tbapp.models.exam.examEntitiesResponse.TestSeriesList
import com.dornerio.tbapp.models.exam.examScreen.ExamScreenDetails
import com.dornerio.tbapp.models.exam.examScreen.ImgTitleViewAllModel
import com.dornerio.tbapp.models.exam.examScreen.LearnTabOrder
import com.dornerio.tbapp.models.exam.examScreen.RecommendedTestExamScreen
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.examUnAttemptedCoursesResponse.ExamUnAttemptedCourseResponse
import com.dornerio.tbapp.models.galveVan.components.ChapterPracticeCard
import com.dornerio.tbapp.models.galveVan.request.LandingScreenRequest
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.galveVan.response.ContinueChapterResponse
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.dornerio.tbapp.models.galveVan.response.RecommendedLessonsResponse
import com.dornerio.tbapp.models.galveVan.response.RecommendedPracticeResponse
import com.dornerio.tbapp.models.galveVan.response.SubjectsResponse
import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel
import com.dornerio.tbapp.models.masterclassmodule.remind.RemindMeModel
import com.dornerio.tbapp.models.tb_super.norveRa.NorveRaMapResponse
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import com.dornerio.tbapp.models.testSeries.explore.ViewAttemptedTestCard
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.viewType.AttemptedTestSeriesViewType
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.ExamCoursesRepository
import com.dornerio.tbapp.repo.repositories.LessonsService
import com.dornerio.tbapp.repo.repositories.PageSuggestionRepository
import com.dornerio.tbapp.resource_module.R
import com.google.gson.reflect.TypeToken
import jallarix.JallaRixRepository
import java.util.Date
import jsonutils.GsonHelper
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.RequestBody
import services.ExamService
import app.network.api.JalvoZaApi as SuperCommonService
import helpers.CtaHelper
import uihelpers.ViewAllHelper

/**
 * programsMode is a var because getSelectTabList overwrites it, and later addCourses,
 * addEnrolledCourses and masterclassApi calls read the new value.
 */
class ExamScreenRepo constructor(
    private val resources: Resources,
    private var programsMode: Boolean
) : BaseRepository() {
    /**
     * Public, so code outside the class can call the exam endpoints directly with the same
     * Retrofit instance.
     */
    val examService: ExamService = retrofit.create(ExamService::class.java)
    private val superCommonService: SuperCommonService = retrofit.create(SuperCommonService::class.java)
    private val galveVanRepository = GalveVanRepository(resources)
    private val lessonsService = LessonsService()
    /**
     * Replaced by a new list on every buildTabs call and returned from it, so this field always
     * holds the most recent learn tab list.
     */
    private var exams: MutableList<Any>? = null
    /**
     * Filled only by buildTestTabs when recommended tests exist, and read back through getTests.
     */
    private var tests: MutableList<Any>? = null
    /**
     * Set only when a test tab build finds attempted tests, so an empty later result leaves the
     * earlier list in place.
     */
    private var recentlyAttempted: List<Any>? = null
    /**
     * Filled by addCourses with the label-styled courses and read back through getCourses.
     */
    private var courses: MutableList<Any>? = null
    private val coursesRepository = JallaRixRepository(resources)
    /**
     * A second LessonsService, separate from lessonsService, used for the ongoing lessons of the
     * select tab and for putLessons.
     */
    private val courseLessonsService = LessonsService()
    private val pageSuggestionRepository = PageSuggestionRepository()
    /**
     * Tab keys in display order, set at the start of getTabsForGoal; validateObject and buildTabs
     * both read it, so it must be set before they run.
     */
    private var tabNames: List<String>? = null
    /**
     * TellaNiaRepo is created only on the first getSuperTabList call.
     */
    private val tellaNiaRepoLazy: Lazy<TellaNiaRepo> = lazy { TellaNiaRepo() }
    private val examCoursesRepository = ExamCoursesRepository()
    /**
     * The entry for any tab that is not shown; because all such entries share the key "", toMap
     * keeps only one of them.
     */
    private val emptyPair = Pair<String, Any?>("", null)

    /**
     * A thrown Exception becomes null, and buildTestTabs then leaves out the test series section.
     */
    private suspend fun testForYouAPI(from: String?): BaseResponse<TestSeriesList>? {
        return try {
            examService.getTestSeries(from)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Asks for at most 3 attempted tests with examCode 0L; a thrown Exception gives null, so the
     * recently attempted section is left out.
     */
    private suspend fun attemptedTestAPI(from: String?): List<Any>? {
        return try {
            coursesRepository.jallaRix(
                examCode = 0L,
                customTest = false,
                from = from,
                limit = 3,
                historical = false
            )
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A thrown Exception becomes null, which buildTestTabs treats the same as a response with no
     * tests.
     */
    private suspend fun recommendedAPI(from: String?): BaseResponse<RecommendedTestExamScreen>? {
        return try {
            examService.getRecommendedTests(from)
        } catch (e: Exception) {
            null
        }
    }

    private fun createLandingRequest(from: String?): LandingScreenRequest {
        // A null from is sent as an empty string.
        return LandingScreenRequest(from = from ?: "")
    }

    /**
     * slug selects the tab order and all five learn tab requests, while from only labels the built
     * items as examName.
     */
    suspend fun getTabsForGoal(slug: String?, groupID: GroupID?, from: String?): List<Any> {
        return withContext(ioDispatcher + CoroutineExceptionHandler { _, _ -> }) {
            // The order groups are flattened in the map's iteration order, and each group is
            // sorted by index. For example, one group [Courses index 2, MasterClass index 1] gives
            // [MasterClass, Courses]. A null response or null learnTabsOrder falls back to
            // defaultTabNames, but an empty map gives an empty list and therefore no tabs.
            tabNames = orderAPI(slug)?.data?.learnTabsOrder?.flatMap { entry ->
                entry.value.orEmpty().sortedBy { it.index }.map { it.key }
            } ?: defaultTabNames()

            val landingRequest = createLandingRequest(slug)
            // All five requests start here whether or not their tab is listed; validateObject
            // later cancels the requests for hidden tabs.
            val practices = async { galveVanRepository.getRecommendedPractices(landingRequest) }
            val continueChapters = async { galveVanRepository.getContinueChapters(landingRequest) }
            val subjects = async { galveVanRepository.getSubjects(landingRequest) }
            val fenmeRa = async { getLiveCouchingApi(slug) }
            val masterclass = async { masterclassApi(slug) }

            // The map has one entry per shown tab plus at most one "" entry. For example, with
            // only Courses hidden, the keys are four tab names and "", and "" never matches any
            // tab name in buildTabs.
            val tabBackingData = listOf(
                validateObject(false, "GalveVanPractices", practices),
                validateObject(false, "GalveVanContinueChapters", continueChapters),
                validateObject(false, "GalveVanSubjects", subjects),
                validateObject(false, "Courses", fenmeRa),
                validateObject(false, "MasterClass", masterclass)
            ).toMap()

            buildTabs(tabBackingData, groupID, from)
        }
    }

    // Awaits the request of a tab that is shown; otherwise cancels it and returns an empty entry.
    private suspend fun <T> validateObject(
        testMode: Boolean,
        key: String,
        deferred: Deferred<T>?
    ): Pair<String, Any?> {
        // testMode is false at every call site here. A null tabNames makes contains return null,
        // which is not false, so the result is still awaited.
        if (!testMode && tabNames?.contains(key) != false && deferred != null) {
            return Pair(key, deferred.await())
        }
        // Cancels a request whose result will not be shown so that it does not keep running.
        deferred?.cancel()
        return emptyPair
    }

    private fun buildTabs(
        tabBackingData: Map<String, Any?>,
        groupID: GroupID?,
        from: String?
    ): List<Any> {
        // Starts a fresh list, so any earlier result is dropped from the field, although callers
        // still hold the list they were given.
        exams = mutableListOf()

        // Sections follow the order of tabNames. A name with no branch here, such as
        // GalveVanLessons, adds nothing.
        tabNames?.forEach { tabName ->
            when (tabName) {
                "GalveVanPractices" -> {
                    // The key is missing when validateObject cancelled this tab, and then the
                    // section is skipped.
                    if (tabBackingData.containsKey(tabName)) {
                        addPractices(
                            tabBackingData[tabName] as BaseResponse<RecommendedPracticeResponse>?,
                            exams,
                            from
                        )
                    }
                }
                "GalveVanContinueChapters" -> {
                    if (tabBackingData.containsKey(tabName)) {
                        addContinueChapters(
                            tabBackingData[tabName] as BaseResponse<ContinueChapterResponse>?,
                            exams,
                            from
                        )
                    }
                }
                "GalveVanSubjects" -> {
                    if (tabBackingData.containsKey(tabName)) {
                        addSubjects(
                            tabBackingData[tabName] as BaseResponse<SubjectsResponse>?,
                            exams,
                            groupID,
                            from
                        )
                    }
                }
                "Courses" -> {
                    if (tabBackingData.containsKey(tabName)) {
                        (tabBackingData[tabName] as ExamUnAttemptedCourseResponse?)?.let {
                            addCourses(it, exams)
                        }
                    }
                }
                "Notes" -> {
                    // Notes add no items to this list
                }
                "MasterClass" -> {
                    if (tabBackingData.containsKey(tabName)) {
                        addMasterclassLessons(
                            tabBackingData[tabName] as LessonsModel?,
                            exams
                        )
                    }
                }
                "EnrolledCourses" -> {
                    if (tabBackingData.containsKey(tabName)) {
                        addEnrolledCourses(
                            tabBackingData[tabName] as ExamEnrolledCoursesResponse,
                            exams
                        )
                    }
                }
            }
        }
        // Returns the field instance itself rather than a copy.
        return exams!!
    }

    private fun addPractices(
        response: BaseResponse<RecommendedPracticeResponse>?,
        mutableList: MutableList<Any>?,
        from: String?,
    ) {
        val practices = response?.data?.practices
        // A null response, null data or empty practice list adds nothing, not even the title.
        if (practices.isNullOrEmpty()) return
        mutableList?.add(
            ImgTitleViewAllModel(
                titleText = resources.getString(R.string.suggested_practice),
                hasViewAll = true
            )
        )
        // One card per practice, in response order, each placed after the single suggested
        // practice title.
        response?.data?.practices?.forEach { practice ->
            mutableList?.add(
                ChapterPracticeCard(
                    id = practice.id,
                    sectionId = practice.sectionId ?: "",
                    sectionTitle = practice.sectionTitle ?: "",
                    chapterTitle = practice.chapterTitle,
                    subTitle = CardBuilder(resources).getPracticeSubtitle(practice),
                    accuracy = practice.accuracy.toString(),
                    speed = practice.speed,
                    category = practice.title ?: "",
                    accuracyStage = practice.accuracyStage,
                    speedStage = practice.speedStage,
                    quesCount = practice.quesCount,
                    incompletedQuestions = practice.completedQuestionsCount,
                    listOfAvatars = practice.studentImages,
                    imageUrl = practice.iconUrl.toString(),
                    students = practice.completedStudentCount ?: 0,
                    desc = practice.description ?: "",
                    type = "next",
                    languages = practice.languages ?: arrayListOf()
                ).apply {
                    // These properties are set after construction, so every card carries the exam
                    // name and is marked as opened from the exam screen.
                    examName = from
                    fromExamScreen = true
                }
            )
        }
    }

    private fun addSubjects(
        response: BaseResponse<SubjectsResponse>?,
        mutableList: MutableList<Any>?,
        groupID: GroupID?,
        from: String?
    ) {
        // The is-check also rejects null data, so a missing payload adds no title.
        if (response == null || response.data !is SubjectsResponse) return
        if (mutableList != null) {
            // The group title is appended after a space; a null group gives the filter text
            // followed by a trailing space.
            val subjectTitle = "${getStringById(R.string.all_subjects_filter)} ${groupID?.groupTitle ?: ""}"
            mutableList.add(ImgTitleViewAllModel(titleText = subjectTitle, hasViewAll = true))
        }
        // The subject grid items are appended after the title by galveVanRepository.
        galveVanRepository.buildSubjectGrid(
            response = response,
            dataList = mutableList!!,
            examName = from.orEmpty()
        )
    }

    private fun addContinueChapters(
        response: BaseResponse<ContinueChapterResponse>?,
        mutableList: MutableList<Any>?,
        from: String?
    ) {
        val chapters = response?.data?.chapters
        // Runs only when the response has at least one chapter; this method adds no title of its
        // own, and addRecentChapters does all the appending.
        chapters?.also {
            if (it.size > 0) {
                galveVanRepository.addRecentChapters(
                    chapterResponse = response,
                    dataList = mutableList!!,
                    examName = from ?: ""
                )
            }
        }
    }

    private fun addMasterclassLessons(model: LessonsModel?, mutableList: MutableList<Any>?) {
        // A null model or null details ends here and adds nothing.
        val details = model?.details ?: return
        val lessons = details.lessons
        if (lessons.isNullOrEmpty()) return
        mutableList?.add(
            ImgTitleViewAllModel(
                titleText = getStringById(R.string.upcoming_classes),
                hasViewAll = true
            )
        )
        // The whole details object becomes one list item after the upcoming classes title, rather
        // than one item per lesson.
        mutableList?.add(
            details
        )
    }

    private suspend fun getLiveCouchingApi(from: String?): ExamUnAttemptedCourseResponse? {
        // The query names the course and label fields the response is expected to carry, which
        // addCourses and applyClassFeatures then read.
        val query = labelsQuery()
        return try {
            // A thrown Exception becomes null, and the callers then skip the courses section.
            examCoursesRepository.getUnattemptedCourses(from, "NonCuratedTopic", query, true)
        } catch (e: Exception) {
            null
        }
    }

    private fun addCourses(response: ExamUnAttemptedCourseResponse, mutableList: MutableList<Any>?) {
        // An unsuccessful response or one with no courses adds nothing at all.
        if (!response.success ||
            response.data?.courses.isNullOrEmpty()
        ) return
        // programsMode picks both the title text and the title image attribute.
        val courseTitle = if (programsMode) resources.getString(R.string.programs_title) else getStringById(
            R.string.title_activity_courses_purchased_state
        )
        val titleImage = if (programsMode) com.dornerio.tbapp.base_question.R.attr.tb_skill_logo_title
        else com.dornerio.tbapp.base_question.R.attr.tb_select_title
        mutableList?.add(ImgTitleViewAllModel(titleImg = titleImage, titleText = courseTitle, hasViewAll = false))

        // Replaces the cached course list on every call that gets past the checks above.
        courses = mutableListOf()
        // The labels payload is a JSON string keyed by course id; it is parsed again for each
        // course, and the course's own _id then selects its label.
        val labelDataType = object : TypeToken<Map<String, LabelData>>() {}.type
        response.data?.courses?.forEach { course ->
            val labelData = response.data?.labels?.let { labels ->
                GsonHelper.getGson().fromJson<Map<String, LabelData>>(labels, labelDataType)
            }?.get(course._id)
            // Labels whose condition has no style come back as null, so that course shows no
            // label.
            val localLabel = applyLabelStyle(labelData)
            course.labelData = localLabel
            // Mutates the course in place, adding its start countdown and its feature counts.
            applyClassFeatures(course)
            courses!!.add(course)
        }

        // A ViewAllModel of type 1 follows the title only when shouldShowViewAll returns true for
        // this list, 3 items and the full course list.
        if (mutableList?.let {
                ViewAllHelper.shouldShowViewAll(
                    itemCount = 3,
                    list = it,
                    moreItems = courses
                )
            } == true
        ) {
            mutableList.add(ViewAllModel(type = 1))
        }
    }

    private fun applyClassFeatures(course: Course) {

        // classFrom is parsed and then compared with today's date from DateHelper.
        val classStartDate = DateUtil.parseDate(course.classProperties.classType.classFrom)
        val today = DateHelper.getToday()

        // Only a start date after today sets startsInDays; past or same-day starts leave it
        // unchanged.
        if (classStartDate.compareTo(today) > 0) {
            val daysBetween = daysBetween(today, classStartDate)
            // The day count from DateHelper.daysBetween is stored as a string.
            course.classProperties.classType.startsInDays = daysBetween.toString()
        }

        val classFeatures = course.classInfo.classFeature

        // Each feature whose type exactly matches one of the names below copies its count onto the
        // course, and any other type is ignored.
        if (!classFeatures?.features.isNullOrEmpty()) {
            val features = classFeatures?.features

            features?.forEach {
                when {
                    it?.type.equals("Live Class") -> {
                        course.apply { liveClassCount = it?.count }
                    }
                    it?.type.equals("Notes") -> {
                        course.apply { notesCount = it?.count }
                    }
                    it?.type.equals("Questions") -> {
                        course.apply { questionsCount = it?.count }
                    }
                    it?.type.equals("Practice Module") -> {
                        course.apply { questionsCount = it?.count }
                    }
                }
            }
        }
    }

    /**
     * Passes both dates straight to DateHelper in the same order.
     */
    private fun daysBetween(second: Date, first: Date): Int {
        return DateHelper.daysBetween(second, first)
    }

    /**
     * A JSON map of the fields the exam screen details request should return, sent as the query
     * argument.
     */
    private fun detailsQuery(): String {
        return "{\"details\":{\"id\":1,\"title\":1,\"logo\":1,\"bgImage\":1,\"tabs\":1,\"slug\":1,\"studentCount\":1,\"superGroupInfo\":1,\"studyTabGroupTitle\":1,\"studyTabGroupId\":1,\"notifications\":1,\"isEnrolled\":1,\"studentImages\":1,\"infoAndUpadatesNewCount\":1,\"showInfoAndUpdates\":1,\"showPrepStrategies\":1,\"showDoubts\":1,\"showPyp\":1,\"isPrivate\":1}}"
    }

    /**
     * Mutates the given label by setting its background drawable, and returns it only when its
     * condition is one of the known values.
     */
    fun applyLabelStyle(labelData: LabelData?): LabelData? {
        labelData ?: return null
        when {
            // The three start-related conditions share the indigo-blue background.
            labelData.condition.equals("starts-in") ||
                    labelData.condition.equals("starting-soon") ||
                    labelData.condition.equals("class-started") -> {
                labelData.background = R.drawable.bg_gradient_indigo_blue
            }
            labelData.condition.equals("enrollment-ends-in") -> {
                labelData.background = R.drawable.bg_gradient_green
            }
            labelData.condition.equals("seats-left") -> {
                labelData.background = R.drawable.bg_gradient_pink
            }
            else -> {
                // Any other condition, including a null one, drops the label.
                return null
            }
        }
        return labelData
    }

    private fun coursesQuery(): String {
        // A JSON map of the enrolled-course fields passed to getEnrolledCourses.
        return "{\"courses\":{\"class\":{\"titles\":1,\"_id\":1,\"courseLogo\":1},\"progress\":1,\"liveVideo\":{\"startTime\":1,\"duration\":1},\"isSkillCourse\":1,\"features\":1}}"
    }

    private fun labelsQuery(): String {
        // A JSON map asking for labels plus the course fields that addCourses and
        // applyClassFeatures read.
        return "{\"labels\":1,\"courses\":{\"_id\":1,\"courseLogo\":1,\"titles\":1,\"classProperties\":1,\"classInfo\":1,\"isDemoModuleAvail\":1,\"quantity\":1,\"numPurchased\":1,\"oldCost\":1,\"availTill\":1,\"cost\":1,\"isFree\":1,\"isPremium\":1,\"isSkillCourse\":1,\"features\":1}}"
    }

    private fun getStringById(strId: Int): String {
        return resources.getString(strId)
    }

    private fun addTests(
        testSeries: List<TestSeriesSectionTest>?,
        tabsMutableList: MutableList<Any>,
        curTime: String?, limit: Int, source: String?, groupTitle: String?,
    ) {
        // count is the index of the item just added. Returning when count equals limit adds limit
        // + 1 items, so limit 2 adds at most 3. A limit of -1 never matches, so every item is
        // added.
        var count = 0
        // A null list returns at once and adds nothing.
        for (item in testSeries ?: return) {
            // Every item is mutated in place, so the caller's objects carry these source and CTA
            // values.
            item.apply {
                screen = source
                type = source
                from = "Main Exam Screen Test"
                examName = groupTitle
                isFree = true
                showTags = true
                // Only the exact status "resumable" sets isResumable; other statuses leave it as
                // it was.
                if (!status.isNullOrEmpty() && status == "resumable")
                    isResumable = true
                // The CTA is computed from the response's current time, which can be null.
                CtaHelper.applyCta(this, curTime)
            }
            tabsMutableList.add(item)
            // the item at index `limit` is the last one added
            if (count == limit)
                return
            count += 1
        }
    }

    private fun addEnrolledCourses(
        response: ExamEnrolledCoursesResponse,
        mutableList: MutableList<Any>?,
    ) {
        // An unsuccessful response or an empty enrolled list adds nothing, which also keeps the
        // non-null assertion below from being reached without data.
        if (!response.success || response.data?.enrolledCourses.isNullOrEmpty()) return
        val courseTitle = if (programsMode) resources.getString(R.string.your_programs_title) else getStringById(
            R.string.my_courses)
        val titleImage = if (programsMode) com.dornerio.tbapp.base_question.R.attr.tb_skill_logo_title
        else com.dornerio.tbapp.base_question.R.attr.tb_select_title
        mutableList?.add(ImgTitleViewAllModel(titleImg = titleImage, titleText = courseTitle, hasViewAll = false))
        // All enrolled courses follow the title, in response order.
        mutableList?.addAll(response.data?.enrolledCourses!!)
    }

    private suspend fun masterclassApi(from: String?): LessonsModel? {

        // Asks only for upcoming and live classes; the two zeros and programsMode are passed as
        // they stand.
        val filters = "upcoming,live"
        return try {
            lessonsService.getMasterclassLessons(
                from ?: "",
                filters,
                0,
                0,
                programsMode
            )
        } catch (e: Exception) {
            // A thrown Exception becomes null, and addMasterclassLessons then adds nothing.
            null
        }
    }

    private fun tellaNiaRepo(): TellaNiaRepo {
        // The first call creates the TellaNiaRepo, and later calls reuse it.
        return tellaNiaRepoLazy.value
    }

    suspend fun getExamScreenDetailsResponse(from: String?): ExamScreenDetails {
        return withContext(ioDispatcher) {
            // Runs on ioDispatcher; nothing here catches a failure, so it reaches the caller.
            async {
                examService.getExamScreenDetails(from, detailsQuery())
            }.await()
        }
    }

    fun getTests(): List<Any>? {
        // Null until buildTestTabs has found recommended tests.
        return tests
    }

    fun getRecentlyAttempted(): List<Any>? {
        return recentlyAttempted
    }

    fun getCourses(): List<Any>? {
        // Null until addCourses has processed a successful, non-empty response.
        return courses
    }

    suspend fun getNorveRaMap(from: String?): NorveRaMapResponse {
        // A null from is sent as empty, together with a JSON map asking for the target goal map.
        return superCommonService.getPitchMapping(from.orEmpty(), "{\"pitchMap\":{\"targetGoalMap\":1}}")
    }

    suspend fun postTarget(examId: String?): PostTargetResponse {
        // The single id is wrapped in a list, and a null id stays in it as a null element.
        val listOfId = arrayListOf(examId)
        return pageSuggestionRepository.postTargets(listOfId)
    }

    suspend fun deleteTarget(examId: String?): DeleteTargetResponse {
        val listOfId = arrayListOf(examId)
        return pageSuggestionRepository.deleteTargets(listOfId)
    }

    suspend fun remindMe(body: RequestBody?): RemindMeModel? {
        return lessonsService.setReminder(body)
    }

    fun putLessons(putIn: MutableList<Any>, limit: Int? = null) {
        // Delegates to the select tab's lesson service, with limit passed through as given.
        courseLessonsService.putLessons(putIn, limit)
    }

    suspend fun getSelectTabList(
        endPoint: String?,
        show7DaysFeature: Boolean,
        from: String?,
        programsMode: Boolean
    ): List<Any> {
        // Replaces the repository-wide flag before any request starts, so this call and every
        // later one use the new mode.
        this@ExamScreenRepo.programsMode = programsMode
        return withContext(ioDispatcher + CoroutineExceptionHandler { _, _ -> }) {
            // The four requests run concurrently. Only the live coaching and masterclass wrappers
            // catch exceptions, so a failure in the enrolled or ongoing request ends the whole
            // call.
            val liveCouching = async { getLiveCouchingApi(endPoint) }
            val yourCourses = async { examCoursesRepository.getEnrolledCourses(endPoint, coursesQuery()) }
            val masterclass = async { masterclassApi(endPoint) }
            val ongoing = async { fetchLessons(from) }
            buildTabList(
                fenmeRaResponse = liveCouching.await(),
                yourCoursesResponse = yourCourses.await(),
                masterClassResponse = masterclass.await(),
                show7DaysFeature = show7DaysFeature,
                ongoing = ongoing.await()
            )
        }
    }

    private fun buildTabList(
        fenmeRaResponse: ExamUnAttemptedCourseResponse?,
        yourCoursesResponse: ExamEnrolledCoursesResponse,
        masterClassResponse: LessonsModel?,
        show7DaysFeature: Boolean,
        ongoing: List<Any>?
    ): List<Any> {
        // With show7DaysFeature the order is enrolled courses, courses, upcoming classes, then
        // ongoing lessons; without it, the order is classes, lessons, courses, then enrolled. The
        // list is returned as a read-only copy.
        return mutableListOf<Any>().apply {
            if (show7DaysFeature) {
                addEnrolledCourses(yourCoursesResponse, this)
                // A failed live coaching request arrives as null and only skips the courses
                // section.
                if (fenmeRaResponse != null) {
                    addCourses(fenmeRaResponse, this)
                }
                addMasterclassLessons(masterClassResponse, this)
                addNonEmpty(ongoing, this)
            } else {
                addMasterclassLessons(masterClassResponse, this)
                addNonEmpty(ongoing, this)
                if (fenmeRaResponse != null) {
                    addCourses(fenmeRaResponse, this)
                }
                addEnrolledCourses(yourCoursesResponse, this)
            }

        }.toList()
    }

    /**
     * Skips a null or empty list; otherwise every element is appended in order.
     */
    private fun addNonEmpty(list: List<Any>?, mutableList: MutableList<Any>?) {
        if (!list.isNullOrEmpty()) {
            mutableList?.addAll(list)
        }
    }

    /**
     * The order used when the tab order request gives nothing. GalveVanLessons and Notes are
     * listed here, but buildTabs adds no items for them.
     */
    private fun defaultTabNames(): List<String> {
        return arrayListOf(
            "GalveVanPractices",
            "GalveVanContinueChapters",
            "MasterClass",
            "GalveVanSubjects",
            "GalveVanLessons",
            "Courses",
            "Notes"
        )
    }

    suspend fun getTestTabList(
        from: String?,
        examName: String?,
    ): List<Any> {
        return withContext(ioDispatcher) {
            // The card that ends the recently attempted section, labelled with the all attempted
            // tests string.
            val card = ViewAttemptedTestCard(R.string.all_attempted_tests)

            // All three requests run concurrently, and each wrapper turns a failure into null, so
            // one failed request only removes its section.
            val testForYou = async { testForYouAPI(from) }
            val recommended = async { recommendedAPI(from) }
            val attempted = async { attemptedTestAPI(from) }

            buildTestTabs(
                card = card,
                testForYouResponse = testForYou.await(),
                recommendedResponse = recommended.await(),
                recentlyAttempted = attempted.await(),
                groupTitle = examName
            )
        }
    }

    private fun buildTestTabs(
        card: ViewAttemptedTestCard?,
        testForYouResponse: BaseResponse<TestSeriesList>?,
        recommendedResponse: BaseResponse<RecommendedTestExamScreen>?,
        recentlyAttempted: List<Any>?,
        groupTitle: String?
    ): MutableList<Any> {
        return mutableListOf<Any>().apply {

            // The free tests section needs a non-null response with a non-empty tests list.
            if (recommendedResponse != null && !recommendedResponse.data?.tests.isNullOrEmpty()) {
                add(TestSeriesExploreSectionTitle(title = R.string.free_tests))

                // All recommended tests go into the cached tests list, since limit -1 never stops
                // addTests; this code adds only the title and the view-all marker to the tab list
                // itself.
                tests = mutableListOf()
                addTests(recommendedResponse.data?.tests, tests!!, recommendedResponse.curTime, -1, "TEST", groupTitle)

                // A ViewAllModel of type 0 follows when shouldShowViewAll returns true for this
                // list and the cached tests.
                if (ViewAllHelper.shouldShowViewAll(list = this, moreItems = tests)) {
                    add(ViewAllModel(type = 0))
                }
            }

            testForYouResponse?.data?.testSeries?.let {
                if (it.isNotEmpty()) {
                    add(TestSeriesExploreSectionTitle(title = R.string.test_series_for_you))
                    it.forEach { testSeries ->
                        // The rows read totalTestCount, which stays 0 until this sets it.
                        testSeries.details.setCustomProperties()
                        // A null stats object counts as zero attempts, so that series is shown as
                        // an unattempted TestSeries row; any attempt switches it to the attempted
                        // row type.
                        if ((testSeries.studentStats?.testsAttempted ?: 0) == 0)
                            add(TestSeries(details = testSeries.details))
                        else
                            add(
                                AttemptedTestSeriesViewType(
                                    testSeries = testSeries
                                )
                            )
                    }
                }
            }

            // A null or empty attempted list adds no title, leaves the cached list unchanged and
            // adds no card.
            if (!recentlyAttempted.isNullOrEmpty()) {
                add(TestSeriesExploreSectionTitle(title = R.string.recently_attempted_test))

                // Caches the list for getRecentlyAttempted before the view-all check and the card.
                this@ExamScreenRepo.recentlyAttempted = recentlyAttempted

                ViewAllHelper.shouldShowViewAll(list = this, moreItems = recentlyAttempted)

                if (card != null) {
                    add(card)
                }
            }

        }
    }

    suspend fun getSuperTabList(superGroupId: String?): List<Any> {
        val superTabList = mutableListOf<Any>()
        // Runs on ioDispatcher; the first call here also creates the TellaNiaRepo.
        val goalSubData = withContext(ioDispatcher + CoroutineExceptionHandler { _, _ -> }) {
            // Asks for at most 3 goal cards; a null group id is sent as an empty query.
            tellaNiaRepo().getGoalsCardWithSubDataAsync(
                limit = 3,
                query = superGroupId.orEmpty()
            ).await()?.data
        }
        // The result holds at most one element, the response data, and is empty when the data is
        // null.
        goalSubData?.let { superTabList.add(it) }
        return superTabList
    }

    private suspend fun fetchLessons(from: String?): List<Any> {
        // Uses courseLessonsService, the same service that putLessons uses.
        return courseLessonsService.getLessons(from)
    }

    private suspend fun orderAPI(from: String?): BaseResponse<LearnTabOrder>? {
        return try {
            examService.getLearnTabOrder(from)
        } catch (e: Exception) {
            // A thrown Exception becomes null, which makes getTabsForGoal use defaultTabNames.
            null
        }
    }

    /**
     * A coroutine exception handler that prints the exception's stack trace and writes a debug log
     * line; the key it sits under is given by its creator.
     */
    class ExamScreenExceptionHandler(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            Log.d("My", "getNewExamResponse: ${Unit}")
        }
    }

    /**
     * Handles exceptions the same way as ExamScreenExceptionHandler.
     */
    class ExamScreenExceptionLogger(key: CoroutineExceptionHandler.Key) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.printStackTrace()
            Log.d("My", "getNewExamResponse: ${Unit}")
        }
    }

    /**
     * Fetches exam screen details for a stored exam id; a thrown Exception becomes null.
     */
    class ExamScreenDetailsFetcher(
        private val repo: ExamScreenRepo,
        private val examId: String
    ) {
        suspend fun fetch(): ExamScreenDetails? {
            return try {
                repo.getExamService().getExamScreen(examId, repo.getExamSlug())
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Holds an exam id and fetches that exam's live coaching courses through the repository.
     */
    class LiveCouchingFetcher(
        private val repo: ExamScreenRepo,
        private val examId: String
    ) {
        suspend fun fetch(): ExamUnAttemptedCourseResponse = repo.fetchLiveCouching(examId)
    }

    /**
     * Each fetcher class below holds a repository and one landing request and makes one call with
     * them.
     */
    class ContinueChapterFetcher(
        private val repo: ExamScreenRepo,
        private val request: LandingScreenRequest
    ) {
        suspend fun fetch(): BaseResponse<ContinueChapterResponse>? {
            return repo.galveVanRepository().getContinueChapters(request)
        }
    }

    /**
     * Holds an order label and fetches the learn tab order for it through the repository.
     */
    class LearnTabOrderFetcher(
        private val repo: ExamScreenRepo,
        private val label: String
    ) {
        suspend fun fetch(): BaseResponse<LearnTabOrder?> = repo.fetchLearnTabOrder(label)
    }

    class RecommendedLessonsFetcher(
        private val repo: ExamScreenRepo,
        private val request: LandingScreenRequest
    ) {
        suspend fun fetch(): BaseResponse<RecommendedLessonsResponse>? {
            return repo.galveVanRepository().getRecommendedLessons(request)
        }
    }

    class RecommendedPracticeFetcher(
        private val repo: ExamScreenRepo,
        private val request: LandingScreenRequest
    ) {
        suspend fun fetch(): BaseResponse<RecommendedPracticeResponse>? {
            return repo.galveVanRepository().getRecommendedPractices(request)
        }
    }

    class SubjectsFetcher(
        private val repo: ExamScreenRepo,
        private val request: LandingScreenRequest
    ) {
        suspend fun fetch(): BaseResponse<SubjectsResponse>? {
            return repo.galveVanRepository().getSubjects(request)
        }
    }

    /**
     * TypeToken used when deserialising the label-data map.
     */
    class LabelDataMapTypeToken : TypeToken<Map<String, LabelData>>()

    /**
     * Builds a learn tab list for one group: it awaits the tab order first, then starts four
     * section requests, and finally assembles the list from their results.
     */
    class LearnTabListLoader(
        private val groupId: GroupID?,
        private val repo: ExamScreenRepo,
        private val examId: String,
        private val orderLabel: String
    ) {
        suspend fun load(scope: CoroutineScope): List<Any> {
            // The tab order is awaited before the section requests below are started.
            val learnTabOrder: BaseResponse<LearnTabOrder?> =
                scope.async { LearnTabOrderFetcher(repo, orderLabel).fetch() }.await()

            // The group id is used both to build the shared landing request and to decide the
            // empty-group flag passed to awaitSection.
            val groupIdString = groupId?.groupId
            val landingScreenRequestData = repo.buildLandingRequest(groupIdString)

            // The four section requests share one landing request and run concurrently in the
            // given scope.
            val subjectsDeferred = scope.async { SubjectsFetcher(repo, landingScreenRequestData).fetch() }
            val continueChapterDeferred = scope.async { ContinueChapterFetcher(repo, landingScreenRequestData).fetch() }
            val lessonDeferred = scope.async { RecommendedLessonsFetcher(repo, landingScreenRequestData).fetch() }
            val practiceDeferred = scope.async { RecommendedPracticeFetcher(repo, landingScreenRequestData).fetch() }

            // The selected group is read and written back before the sections are awaited.
            val selectedGroup = repo.getSelectedGroupValue()
            repo.setSelectedGroup(selectedGroup)

            // Build the section map from the four pending responses
            val sectionData: Map<String, Any?> = mapOf(
                repo.awaitSection(groupIdString.isNullOrEmpty(), "GalveVanPractices", practiceDeferred),
                repo.awaitSection(groupIdString.isNullOrEmpty(), "GalveVanSubjects", subjectsDeferred),
                repo.awaitSection(groupIdString.isNullOrEmpty(), "GalveVanLessons", lessonDeferred),
                repo.awaitSection(groupIdString.isNullOrEmpty(), "GalveVanContinueChapters", continueChapterDeferred)
            )

            // The section map is keyed by tab name, and buildLearnTabList turns it into the list
            // for this group and exam.
            return repo.buildLearnTabList(sectionData, groupId, examId)
        }
    }

    /** The student's attempted tests of the exam (AttemptedTestFetch); failures reach the caller. */
    suspend fun getJallaRix(name: String): List<Any> =
        coursesRepository.jallaRix(examCode = 0L, customTest = false, from = name, limit = 3, historical = false).orEmpty()

    /** The exam's upcoming and live classes (MasterclassLessonsFetch); failures reach the caller. */
    suspend fun getMasterclassLessons(name: String): LessonsModel =
        lessonsService.getMasterclassLessons(name, "upcoming,live", 0, 0, programsMode)

    /** The exam's classes as the select tab lists them (OngoingSeriesFetch). */
    suspend fun getOngoingSeries(name: String): List<Any> = fetchLessons(name)

    /** The exam's test series (TestForYouFetch); failures reach the caller. */
    suspend fun getTestsForYou(name: String): BaseResponse<TestSeriesList> = examService.getTestSeries(name)

    /** The exam's recommended tests (RecommendedTestFetch); failures reach the caller. */
    suspend fun getRecommendedTests(name: String): BaseResponse<RecommendedTestExamScreen> =
        examService.getRecommendedTests(name)

    fun getExamService(): ExamApi = TODO()

    private fun getExamSlug(): String = TODO()

    private fun galveVanRepository(): GalveVanRepository = TODO()

    private suspend fun fetchLiveCouching(examId: String): ExamUnAttemptedCourseResponse = TODO()

    private suspend fun fetchLearnTabOrder(label: String): BaseResponse<LearnTabOrder?> = TODO()

    private fun buildLandingRequest(groupId: String?): LandingScreenRequest = TODO()

    private fun getSelectedGroupValue(): Any? = TODO()

    private fun setSelectedGroup(value: Any?): Unit = TODO()

    private suspend fun awaitSection(isGroupIdEmpty: Boolean, key: String, deferred: Deferred<*>): Pair<String, Any?> = TODO()

    private fun buildLearnTabList(sectionData: Map<String, Any?>, groupId: GroupID?, examId: String): List<Any> = TODO()
}
