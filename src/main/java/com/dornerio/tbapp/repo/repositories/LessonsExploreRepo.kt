package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CategoryContentService
import app.network.api.MasterclassApi
import app.network.api.PracticeApi
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.course.lesson.LessonCoursePurchasedData
import com.dornerio.tbapp.models.course.lesson.LessonLiveStatus
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.models.masterclassmodule.lessonPromotion.ProductResponseModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassJoinSeriesReqModel
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassSeriesJoinResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.models.course.lesson.LessonUiComponents
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.CodingDataItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.QuizItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import download3.ModuleTypeKeys
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import io.reactivex.Observable

/** A course's lessons: a lesson module's details as its screen shows them. */
class LessonsExploreRepo(val resources: Resources) : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    val brireRixService = BrireRixService()

    val feedbackRepository = FeedbackRepository()

    val callbackService = CallbackService()

    val masterclassService: MasterclassApi = retrofit.create(MasterclassApi::class.java)

    /** The student's class progress (GetClassProgressData). */
    internal val progressService: ProgressService by lazy { ProgressService() }

    /**
     * The lesson module entityId of the course, with the fields the projection names: its course,
     * section and next activity, and whether the course is premium. lessonId, when given, names
     * the lesson the module is opened from; hasFeedback and hasProgress ask for nothing more here.
     */
    suspend fun getLessonResponse(
        courseId: String,
        entityId: String,
        projection: String,
        lessonId: String?,
        hasFeedback: Boolean,
        hasProgress: Boolean,
        isPremium: Boolean
    ): LessonResponse {
        val details = service.getClassEntity(courseId, entityId, projection, lessonId.orEmpty()).data
        val lesson = details.entity
        return LessonResponse().apply {
            courseName = details.basicClassInfo?.titles
            sectionInfo = details.sectionInfo
            nextActivity = details.nextActivity
            isCoursePremium = details.basicClassInfo?.isPremium ?: isPremium
            hasAccess = lesson?.hasAccess ?: false
            // The lesson's modules as rows of its course (not of a series or chapter), named with it.
            moduleList = withCourseName(toModuleRows(lesson?.modules.orEmpty(), entityId, courseId, ""), courseName).onEach {
                (it as ModuleItemViewType).selvoLiaModuleBundle.apply { this.courseId = courseId; isFromNonCourse = false }
            }
            uiComponents = LessonUiComponents().apply { lessonName = lesson?.name }
        }
    }

    private val practiceApi: PracticeApi by lazy { retrofit.create(PracticeApi::class.java) }

    /** The lesson loaded last (getLessonDetails or getLessonDetailsForNonCourseEntities); the state calls below read it. */
    internal var lesson: LessonResponse? = null

    /** The rows of the lesson loaded last (none before one loads). */
    val moduleList: List<Any>
        get() = lesson?.moduleList.orEmpty()

    /** How many module rows the lesson loaded last has. */
    val sectionCount: Int
        get() = moduleRows().size

    private fun moduleRows(): List<ModuleItemViewType> = moduleList.filterIsInstance<ModuleItemViewType>()

    /** A course lesson module, kept as the lesson loaded last. extraFields names the lesson it is opened from. */
    suspend fun getLessonDetails(
        courseId: String,
        moduleId: String,
        projection: String,
        extraFields: String?,
        withPurchase: Boolean,
        withSave: Boolean,
        withLive: Boolean
    ): LessonResponse =
        getLessonResponse(courseId, moduleId, projection, extraFields, withPurchase, withSave, withLive)
            .also { lesson = it }

    /**
     * A lesson of an entity that is not a course (a masterclass series, a study-tab chapter): its
     * teacher, reminder and live times, kept as the lesson loaded last.
     */
    suspend fun getLessonDetailsForNonCourseEntities(
        moduleId: String,
        entityId: String?,
        withPurchase: Boolean,
        withSave: Boolean,
        parentId: String,
        parentType: String,
        withLive: Boolean
    ): LessonResponse {
        val data = LessonsService().getLessonDetailsForNonCourse(moduleId, entityId ?: moduleId, parentType, parentId)
            .body()?.data
        return toLessonResponse(data, moduleId, parentId, parentType).also { lesson = it }
    }

    /** A non-course lesson's details as the lesson page's response: teacher, reminder, live times and module rows. */
    private fun toLessonResponse(
        data: com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.Data?,
        moduleId: String,
        parentId: String,
        parentType: String
    ): LessonResponse {
        val details = data?.lesson
        val instructor = details?.instructors?.firstOrNull()
        return LessonResponse().apply {
            instructorName = instructor?.name
            instructorImageUrl = instructor?.image
            reminderFlag = details?.reminderFlag ?: false
            startTime = details?.properties?.startTime
            endTime = details?.properties?.endTime
            isLive = details?.properties?.isLive
            // A free lesson's modules open; others go to the locked handling (the pass sheet).
            hasAccess = details?.accessObject?.access?.isFree ?: true
            moduleList = toModuleRows(details?.modules.orEmpty(), moduleId, parentId, parentType)
            uiComponents = LessonUiComponents().apply {
                lessonName = details?.properties?.name
                isSaved = data?.isSaved
            }
        }
    }

    /** The rows carry the name of the course (or series) they are in: a downloaded video is kept and played under it. */
    private fun withCourseName(rows: List<Any>, courseName: String?): List<Any> = rows.onEach {
        (it as ModuleItemViewType).courseName = courseName.orEmpty()
        it.selvoLiaModuleBundle.courseName = courseName.orEmpty()
    }

    /**
     * A lesson's modules as the lesson page's rows, by their type (video, notes, practice, quiz,
     * test, coding problem; others are left out). Each row's bundle carries the module and the
     * lesson it sits in, and its kind's type as the click tag the page opens it by; the module's name is
     * the card's title (titles) as well as the row's.
     */
    fun toModuleRows(modules: List<Entity>, lessonId: String, parentId: String, parentType: String): List<Any> =
        modules.mapIndexedNotNull { index, module ->
            val row: ModuleItemViewType = when (module.type) {
                ModuleTypeKeys.videoType, ModuleTypeKeys.liveClassType, ModuleTypeKeys.recordedVideoType,
                ModuleTypeKeys.doubtClassType -> VideoLessonItemViewType().apply { title = module.name.orEmpty() }
                ModuleTypeKeys.notesType -> NotesItemViewType().apply { title = module.name.orEmpty() }
                ModuleTypeKeys.practiceType, ModuleTypeKeys.practiceModuleType ->
                    PracticeModuleItemViewType().apply { title = module.name.orEmpty() }
                ModuleTypeKeys.quizType -> QuizItemViewType().apply { title = module.name.orEmpty() }
                ModuleTypeKeys.testType -> TestItemViewType().apply { title = module.name.orEmpty() }
                ModuleTypeKeys.codingType -> CodingDataItemViewType().apply { title = module.name.orEmpty() }
                else -> return@mapIndexedNotNull null
            }
            row.apply {
                id = module.id
                type = module.type
                titles = module.name.orEmpty()
                // Open, as its bundle says: the downloads' module list shows it as a video that plays.
                isActive = true
                entityPos = index
                this.lessonId = lessonId
                this.parentId = parentId
                this.parentType = parentType
                availableForDownload = module.availableForDownload
                // The module's length: a video's line shows it, and a download keeps it with the card.
                duration = module.duration
                if (this is VideoLessonItemViewType) {
                    metaData = ModuleTypeKeys.CardActionHelper.getVideoMetaData(resources, module.duration)
                    // Its start and the server's time, as the course's video cards carry them: once started, a downloads
                    // row shows the length in its date line, shown as the video page's download card shows it.
                    startTime = module.startTime; curTime = module.curTime; dateVisible = module.startTime.isNotEmpty()
                }
                // The device's stored download of the video (-1 when it keeps none).
                val download = AppDatabase.getInstance().videoDownloadDao().getConfig(module.id)
                downloadState = download?.isDownloaded ?: -1
                downloadProgress = download?.downloadProgress ?: 0
                selvoLiaModuleBundle.moduleId = module.id
                selvoLiaModuleBundle.moduleName = module.name.orEmpty()
                selvoLiaModuleBundle.moduleType = module.type
                // The tag of the kind the row is drawn as: a live, recorded or doubt class opens as a video, a practice module as practice.
                selvoLiaModuleBundle.clickTag = when (this) {
                    is VideoLessonItemViewType -> ModuleTypeKeys.videoType
                    is PracticeModuleItemViewType -> ModuleTypeKeys.practiceType
                    else -> module.type
                }
                selvoLiaModuleBundle.lessonId = lessonId
                selvoLiaModuleBundle.parentId = parentId
                selvoLiaModuleBundle.parentType = parentType
                selvoLiaModuleBundle.isActive = true
                selvoLiaModuleBundle.isFromLessons = true
                selvoLiaModuleBundle.isFromNonCourse = true
                selvoLiaModuleBundle.isLastEntity = index == modules.lastIndex
            }
        }

    /** Whether the student has completed lessonId in the course (its progress says "completed"). */
    suspend fun getClassProgress(courseId: String, studentId: String, lessonId: String): Boolean? =
        service.getClassProgress(courseId, studentId).data.classes.modules
            ?.firstOrNull { it.id == lessonId }?.status?.equals("completed", ignoreCase = true)

    /** The lesson's rows not yet seen; with isLimited only those whose start has come. */
    suspend fun getIncompletedLimitedEntities(isLimited: Boolean, parentId: String, masterclassName: String): List<Any> {
        val now = System.currentTimeMillis()
        return moduleRows().filter { !it.isSeen }
            .filter { !isLimited || (DateUtils3.parseDate(it.startTime)?.time ?: 0L) <= now }
    }

    /** True when every row of the lesson loaded last has been seen (the lesson is complete). */
    fun getCourseStatus(): Boolean = isCompletion()

    /** True when the lesson loaded last has rows and all of them have been seen. */
    fun isCompletion(): Boolean {
        val rows = moduleRows()
        return rows.isNotEmpty() && rows.all { it.isSeen }
    }

    /**
     * Where the lesson loaded last stands against the clock: over (its end, or its start when it
     * has no end, has passed), live now, due within the hour, or later. Null when it has no start
     * time.
     */
    fun getLiveStatus(): LessonLiveStatus? {
        val current = lesson ?: return null
        val start = DateUtils3.parseDate(current.startTime) ?: return null
        val end = DateUtils3.parseDate(current.endTime) ?: start
        val now = System.currentTimeMillis()
        val notLive = current.isLive == false
        return when {
            end.time <= now -> {
                val rows = moduleRows()
                LessonLiveStatus(
                    shouldShowMetaData = true,
                    completedEntitiesMetaData = resources.getString(R.string.lesson_entities_completed)
                        .replace("{done}", rows.count { it.isSeen }.toString())
                        .replace("{total}", rows.size.toString()),
                    lessonStartTime = current.startTime
                )
            }
            start.time <= now -> LessonLiveStatus(
                isNonLiveLessonNotAvailable = notLive,
                status = resources.getString(R.string.live_now),
                lessonStartTime = current.startTime
            )
            start.time - now <= HOUR_MS -> LessonLiveStatus(
                isLiveIn1Hr = true,
                time = start.time - now,
                isNonLiveLessonNotAvailable = notLive,
                lessonStartTime = current.startTime
            )
            else -> LessonLiveStatus(
                isNonLiveLessonNotAvailable = notLive,
                status = resources.getString(R.string.lesson_will_be_live_on)
                    .replace("{date}", android.text.format.DateFormat.format("dd MMM, hh:mm a", start).toString()),
                lessonStartTime = current.startTime
            )
        }
    }

    /** A lesson of a premium course the student has no access to: the course is to be bought; others ask nothing. */
    fun getPurchasedLesson(): LessonCoursePurchasedData =
        LessonCoursePurchasedData(courseLocked = lesson?.let { it.isCoursePremium == true && !it.hasAccess } ?: false)

    suspend fun joinMasterclassSeries(seriesId: String, join: Boolean, notifyUser: Boolean): MasterclassSeriesJoinResponse? =
        masterclassService.joinMasterclassSeries(seriesId, MasterclassJoinSeriesReqModel(join, !join, notifyUser))

    /** The module's progress (status) in the course; the student is the one signed in. */
    fun updateLessonStatus(courseId: String, studentId: String, status: String, lessonId: String): Observable<PostModuleCompletionResponse> =
        practiceApi.postModuleProgress(courseId, lessonId, status)

    /** The product a lesson pitches (its pitch id). */
    suspend fun fetchProductDetails(pitchId: String): ProductResponseModel =
        brireRixService.getProductModel(pitchId, "")

    companion object {
        private const val HOUR_MS = 60 * 60 * 1000L

        /**
         * The lesson page's response for a lesson outside a course (LessonDetailsNonCourseLambda),
         * kept as the repo's lesson loaded last: the lesson's details (null when the request
         * failed: no rows), the series it is in as its course name, and isPremium. The progress
         * and feedbacks are fetched beside it; the response has no field of theirs.
         */
        @Suppress("UNUSED_PARAMETER")
        fun buildLessonResponse(
            repo: LessonsExploreRepo,
            id: String,
            lessonDetailsResponse: com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse.OnGetLessonDetailsForNonCourseEntities?,
            getLessonProgress: com.dornerio.tbapp.models.course.lesson.GetLessonProgress?,
            categoryId: String,
            arrFeedbacks: com.dornerio.tbapp.models.commonFeedback.Feedbacks?,
            hasFeedback: Boolean,
            hasProgress: Boolean,
            moduleId: String,
            courseId: String,
            isPremium: Boolean,
            masterclassSeriesResponse: com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.getSeriesDetail.MasterclassSeriesResponse?,
        ): LessonResponse =
            repo.toLessonResponse(lessonDetailsResponse?.data, id, moduleId, courseId).apply {
                courseName = masterclassSeriesResponse?.data?.masterclassSeries?.properties?.title
                moduleList = repo.withCourseName(moduleList.orEmpty(), courseName)
                isCoursePremium = isPremium
            }.also { repo.lesson = it }
    }
}
