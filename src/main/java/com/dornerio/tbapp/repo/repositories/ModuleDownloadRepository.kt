package com.dornerio.tbapp.repo.repositories

import app.network.api.CourseProductApi
import app.network.api.SelvoLiaApi2
import api.TBSelectService
import com.dornerio.tbapp.android.modulelist.ModuleListResponse
import com.dornerio.tbapp.android.modulelist.ModuleListService
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.DashboardData
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.ixbeVex.modulesList.Sections
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleResponse
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementList
import com.dornerio.tbapp.models.viewType.TitleItem
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.SectionItemViewType
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedAssignmentModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedDoubtClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLessonItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedLiveClassItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedNotesItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedPracticeModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedQuizItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedTestItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedModuleItemViewType
import com.dornerio.tbapp.models.viewType.unpurchasedModule.itemViewTypes.UnpurchasedVideoLessonItemViewType
import com.dornerio.tbapp.network.BaseRepository
import android.content.res.Resources
import app.prefs.AppPrefs
import di.RepoModule
import download3.ModuleTypeKeys
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.withContext
import java.util.Date

/** The select pages' name for the course's module cards. */
typealias CourseTimelineService = ModuleDownloadRepository

/** The course dashboard's and schedule's name for it. */
typealias SelvoLiaRepo = ModuleDownloadRepository

/** The course dashboard's requests (the repositories package's fetchers) name it so. */
typealias SelvoLiaDashboardRepo = ModuleDownloadRepository

/** The course's modules as cards: each module's title, the student's progress on it, its card. */
class ModuleDownloadRepository(
    val resources: Resources = RepoModule.application.resources,
    val skillCourse: Boolean = false
) : BaseRepository() {

    /** The module's own name when it has one, else its content's name. */
    fun getModuleName(module: DashboardBlockModule, entity: Entity?): String =
        module.name?.takeIf { it.isNotEmpty() } ?: entity?.name.orEmpty()

    fun getProgressModule(moduleId: String, progress: ClassSummary): ProgressModule? =
        progress.modules?.firstOrNull { it.id == moduleId }

    /**
     * A schedule module as the card of its type (as the module list builds it), with the student's
     * progress on it and the lesson it belongs to. A module without an id, or of a type that has
     * no card, gives no card.
     */
    fun getModule(
        course: CourseAccessResponse,
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        entity: Entity?,
        sectionId: String,
        courseName: String,
        sectionName: String,
        fromCourseCards: Boolean,
        isSuper: Boolean,
        exerciseInfo: DailyScheduleDate,
        lessonResponse: LessonResponse?,
        isProductDescription: Boolean
    ): ModuleItemViewType? {
        if (module.id == null) return null
        val card = TestBookSelectRepo(resources, skillCourse).buildModuleItem(
            course.hasPaidAccount(), courseId, module, progress, entity ?: Entity().apply { _id = module.id },
            sectionId, courseName, sectionName
        ) as? ModuleItemViewType ?: return null
        return card.apply {
            data = lessonResponse
            selvoLiaModuleBundle.fromCourseCards = fromCourseCards
        }
    }

    /** The modules of a section of a course the student has not bought, as rows of its module list. */
    fun getUnpurchasedModuleList(courseId: String, sectionId: String): Single<ModuleListViewType> =
        retrofit.create(ModuleListService::class.java).getModuleList(courseId, sectionId)
            .map { response -> toUnpurchasedModuleList(response, courseId) }

    private val videoDownloadDao by lazy { AppDatabase.getInstance().videoDownloadDao() }

    /**
     * A new list of the cards, each a copy with the download status and progress that the device
     * holds for its video (none stored: -1, not downloaded, whose tap offers the download; 0 is
     * queued), so that a list adapter holding the old cards redraws the changed ones. Items that
     * are not module cards pass unchanged.
     */
    fun updateModuleDownloadState(moduleList: ArrayList<Any>): Single<ArrayList<Any>> =
        Single.fromCallable {
            moduleList.mapTo(ArrayList()) { row ->
                (row as? ModuleItemViewType)?.clone()?.apply {
                    val config = id?.let { videoDownloadDao.getConfig(it) }
                    downloadState = config?.isDownloaded ?: -1
                    downloadProgress = config?.downloadProgress ?: 0
                } ?: row
            }
        }
            // Read on the one thread that saves the downloads' states (VideoDownloadViewModel.saveVideoProgress), in the
            // order asked: lists refreshed after each saved state get them in that order, the last state last.
            .subscribeOn(Schedulers.single())

    /** Whether a video downloaded on the device holds a licence that has run out. */
    val doesExpiredLicenseExist: Boolean
        get() = videoDownloadDao.getAllConfigs().any { config ->
            config.videoLicenseResponse?.data?.expiresOn?.let { DateUtils3.parseDate(it)?.before(Date()) } == true
        }

    /**
     * The modules of a section of a bought course as the cards of its module list, each with the
     * student's progress on it; where the list offers downloads, each card also shows its video's
     * stored download state.
     */
    suspend fun getModuleList(
        courseId: String,
        sectionId: String,
        courseName: String,
        isForDownloadableModule: Boolean
    ): ModuleListViewType = withContext(ioDispatcher) {
        val response = retrofit.create(ModuleListService::class.java).getModuleList(courseId, sectionId).blockingGet()
        buildModuleRows(courseId, response.data?.sections, courseName, isForDownloadableModule)
    }

    /**
     * The course resource page's cards: the modules of the course's sections of one filter, subject
     * and module type, built like the module list's.
     */
    suspend fun getModuleListForCourseResource(
        courseId: String,
        filterId: String,
        subjectId: String,
        moduleType: String,
        courseName: String,
        isForDownloadableModule: Boolean
    ): ModuleListViewType = withContext(ioDispatcher) {
        val response = moduleListService.getSections(courseId, filterId, subjectId, moduleType).blockingGet()
        buildModuleRows(courseId, response.data?.sections, courseName, isForDownloadableModule)
    }

    /** The cards of the sections' modules, each with the student's progress (and download state). */
    private suspend fun buildModuleRows(
        courseId: String,
        sections: List<ModuleListResponse.Section>?,
        courseName: String,
        isForDownloadableModule: Boolean
    ): ModuleListViewType {
        val progress = ClassProgressService().getScheduleProgress(courseId, AppPrefs.getStudentId()).data.classes
        val cards = TestBookSelectRepo(resources, skillCourse)
        val rows = ArrayList<Any>()
        sections?.forEach { section ->
            section.modules?.forEach { module ->
                val moduleProgress = module.id?.let { getProgressModule(it, progress) }
                // The sections answer's module is its own content: the card's click bundle takes
                // the module's id from the entity.
                cards.buildModuleItem(
                    true, courseId, module, moduleProgress, Entity().apply { _id = module.id },
                    section.id.orEmpty(), courseName, section.name.orEmpty()
                )?.let { rows.add(it) }
            }
        }
        return ModuleListViewType().apply { moduleList = if (isForDownloadableModule) updateModuleDownloadState(rows).blockingGet() else rows }
    }

    /** The course resource page's tab order for a module type. */
    suspend fun getTabOrder(productId: String, moduleType: String): Any =
        retrofit.create(com.dornerio.tbapp.android.courseResource.data.CourseResourceService::class.java)
            .getTabOrder(productId, moduleType)

    /** The student's instalments of this course that are still to be paid. */
    suspend fun getPendingEmi(courseId: String): List<InstalmentDetails>? =
        PurchaseRepositoryImpl.getInstance().fetchEmiPending(skillCourse)?.details?.filter { it.productId == courseId }

    private val moduleListService: ModuleListService by lazy { retrofit.create(ModuleListService::class.java) }

    /** The section rows and subject filters of the schedule loaded last, and its course. */
    private var scheduleSections = ArrayList<SelvoLiaScheduleItem>()
    private var subjectFilters: List<SubjectFilterItemViewType> = emptyList()
    private var scheduleCourseId: String? = null
    /** Whether the schedule's course is self-paced (its product's class type; null if unknown), which its section rows open their module list with. */
    private var scheduleSelfPaced: Boolean? = null

    /**
     * A course's schedule: its sections as rows, with the course's subjects as the filter row. The
     * schedule loaded last is given again for the same course unless a refresh is forced.
     */
    suspend fun getSelvoLiaSchedule(
        courseId: String,
        scheduleId: String?,
        isSubscriptionSchedule: Boolean,
        showProgress: Boolean,
        shouldForceRefresh: Boolean
    ): SelvoLiaScheduleItemViewType? = withContext(ioDispatcher) {
        if (shouldForceRefresh || scheduleCourseId != courseId) {
            scheduleSelfPaced = runCatching { getCourseSchedule(courseId).blockingGet() }.getOrNull()?.data?.product
                ?.let { it.classProperties?.classType?.type.equals("self paced", true) }
            scheduleSections = toScheduleSections(moduleListService.getSections(courseId, "", "", "").blockingGet(), courseId)
            subjectFilters = retrofit.create(CourseProductApi::class.java)
                .getProductSubjectsWithCount(courseId, false, "").data?.subjects.orEmpty()
                .map { SubjectFilterItemViewType(it.id, subjectName = it.name.orEmpty()) }
            scheduleCourseId = courseId
        }
        SelvoLiaScheduleItemViewType(ArrayList<Any>(scheduleSections), subjectFilters, subjectFilters.isNotEmpty())
    }

    /** The sections of one subject of the course, with that subject marked in the filter row. */
    fun getSelvoLiaFilteredSchedule(courseId: String, filterId: String): Single<SelvoLiaScheduleItemViewType> =
        moduleListService.getSections(courseId, "", filterId, "").map { sections ->
            SelvoLiaScheduleItemViewType(ArrayList<Any>(toScheduleSections(sections, courseId)), getUpdatedFilters(filterId), true)
        }

    /** The subject filters of the schedule with the given one applied. */
    fun getUpdatedFilters(filterId: String): ArrayList<SubjectFilterItemViewType> =
        subjectFilters.mapTo(ArrayList()) { it.copy(isSelected = it.subjectId == filterId) }
            .also { subjectFilters = it }

    /** The section rows of the schedule loaded last. */
    fun getScheduleModulesList(): ArrayList<SelvoLiaScheduleItem> = scheduleSections

    private fun toScheduleSections(sections: Sections, courseId: String): ArrayList<SelvoLiaScheduleItem> =
        sections.data?.sections.orEmpty().mapTo(ArrayList()) { section ->
            SelvoLiaScheduleItem().apply {
                id = section.id.orEmpty()
                sectionId = section.id.orEmpty()
                title = section.name.orEmpty()
                sectionName = section.name.orEmpty()
                parentCourseId = courseId
                selfPaced = scheduleSelfPaced
            }
        }

    private val selvoLiaApi: SelvoLiaApi2 by lazy { retrofit.create(SelvoLiaApi2::class.java) }

    /** The course dashboard's own requests (announcements, current activity, schedule). */
    val service: SelvoLiaApi2 get() = selvoLiaApi

    /** The select course requests (the course's details, its instalments). */
    val tbSelectService: TBSelectService? by lazy { retrofit.create(TBSelectService::class.java) }

    /** The schedule's requests are this repository's own. */
    val selvoLiaScheduleRepo: ModuleDownloadRepository get() = this

    private val classProgressService by lazy { ClassProgressService() }

    fun getClassProgressRepo(): ClassProgressService = classProgressService

    /** The course product's schedule answer, as a request the caller runs. */
    fun getCourseSchedule(courseId: String): Single<SelvoLiaScheduleResponse> =
        selvoLiaApi.getCourseScheduleCall(courseId)

    /** A schedule's section rows and subject filters (see getSelvoLiaSchedule). */
    suspend fun getScheduleItemViewType(courseId: String, scheduleId: String, shouldForceRefresh: Boolean): SelvoLiaScheduleItemViewType =
        getSelvoLiaSchedule(courseId, scheduleId, false, true, shouldForceRefresh) ?: SelvoLiaScheduleItemViewType()

    /** The course product's schedule answer, limited to where the course is served from. */
    suspend fun getCourseInfo(courseId: String): SelvoLiaScheduleResponse? =
        selvoLiaApi.getCourseSchedule(courseId, "{\"product\":{\"servesFrom\":1}}")

    /** What the student does next in the course (the current activity). */
    suspend fun getNextActivityData(courseId: String): CurrentActivityData =
        selvoLiaApi.getCurrentActivity(courseId)

    /** The student's attendance in the course's classes. */
    suspend fun getAttendance(courseId: String): ClassAttendance =
        selvoLiaApi.getClassAttendance(courseId)

    /** The course's announcements, newest as the server orders them, each with its date. */
    suspend fun getAnnouncements(courseId: String): List<AnnouncementItem> =
        selvoLiaApi.getAnnouncements(courseId, "classes").data.announcements?.map {
            AnnouncementItem(it.id, DateUtils3.formatDate(it.createdOn, "dd MMM yyyy"), it.msg)
        } ?: emptyList()

    /** The dashboard rows built last; the dismiss actions edit them. */
    private var dashboardRows: List<Any> = ArrayList()

    /**
     * A bought course's dashboard: its announcements and the instalments still to pay, then each
     * block under its title with its modules as cards (with the student's progress on each). With
     * the chapter layout a block is one section row, which opens the section's module list.
     */
    fun getSelvoLiaDashboard(
        courseId: String,
        courseName: String,
        isLayoutChangeEnabledForChaptering: Boolean,
        courseMetadata: CourseAccessResponse?
    ): Single<ArrayList<Any>> = selvoLiaApi.getSelvoLiaDashboard(courseId).map { response ->
        val data = Gson().fromJson(response.data, DashboardData::class.java)
        val rows = ArrayList<Any>()
        runBlocking {
            runCatching { getAnnouncements(courseId) }.getOrNull()
                ?.takeIf { it.isNotEmpty() }?.let { rows.add(AnnouncementList(it)) }
            runCatching { getPendingEmi(courseId) }.getOrNull()?.let { rows.addAll(it) }
        }
        val cards = TestBookSelectRepo(resources, skillCourse)
        val selfPaced = data?.classProperties?.classType?.type.equals("self paced", true)
        data?.result.orEmpty().forEach { block ->
            val sectionId = block.sectionId.orEmpty()
            val title = block.title.orEmpty()
            val progress = block.modules.orEmpty().map { module ->
                data.classSummary?.let { summary -> module.id?.let { getProgressModule(it, summary) } }
            }
            if (isLayoutChangeEnabledForChaptering) {
                // A section card opens the section's module list; it counts the modules done.
                rows.add(SectionItemViewType().apply {
                    id = sectionId
                    this.sectionId = sectionId
                    this.title = title
                    sectionName = title
                    parentCourseId = courseId
                    this.selfPaced = selfPaced
                    moduleCount = progress.size
                    completedCount = progress.count { ModuleTypeKeys.CardActionHelper.isDone(it) }
                })
            } else {
                rows.add(TitleItem().apply { this.title = title })
                block.modules.orEmpty().forEachIndexed { i, module ->
                    // The card's click bundle takes the module's id from the entity.
                    cards.buildModuleItem(
                        courseMetadata?.hasPaidAccount() ?: true, courseId, module, progress[i],
                        Entity().apply { _id = module.id }, sectionId, courseName, title
                    )?.let { rows.add(it) }
                }
            }
        }
        dashboardRows = rows
        rows
    }

    /** A skill course's dashboard: the same rows, the course's name left out. */
    suspend fun getSkillCoursesDashboard(courseId: String, courseMetadata: CourseAccessResponse?): Any =
        withContext(ioDispatcher) { getSelvoLiaDashboard(courseId, "", false, courseMetadata).blockingGet() }

    /** The dashboard without the announcement dismissed; the announcements row goes when empty. */
    fun removeAnnouncement(id: String): List<Any> {
        dashboardRows = withoutAnnouncement(dashboardRows, id)
        return dashboardRows
    }

    /** The dashboard without the instalment (by its id) the student has dealt with. */
    fun removeEmiElement(id: String): List<Any> {
        dashboardRows = dashboardRows.filterNot { it is InstalmentDetails && it._id == id }
        return dashboardRows
    }

    companion object {
        /** The rows with the announcement taken out of its row; a row left empty goes too. */
        fun withoutAnnouncement(rows: List<Any>, id: String): ArrayList<Any> =
            rows.mapNotNullTo(ArrayList()) { row ->
                if (row is AnnouncementList) {
                    row.announcements.filterNot { it.id == id }.takeIf { it.isNotEmpty() }?.let { AnnouncementList(it) }
                } else row
            }
    }

    fun toUnpurchasedModuleList(response: ModuleListResponse, courseId: String): ModuleListViewType {
        val rows = ArrayList<Any>()
        response.data?.sections?.forEach { section ->
            section.modules?.forEach { module ->
                val row: UnpurchasedModuleItemViewType? = when (module.type) {
                    ModuleTypeKeys.liveClassType -> UnpurchasedLiveClassItemViewType()
                    ModuleTypeKeys.doubtClassType -> UnpurchasedDoubtClassItemViewType()
                    ModuleTypeKeys.videoType -> UnpurchasedVideoLessonItemViewType()
                    ModuleTypeKeys.notesType -> UnpurchasedNotesItemViewType()
                    ModuleTypeKeys.quizType -> UnpurchasedQuizItemViewType()
                    ModuleTypeKeys.testType -> UnpurchasedTestItemViewType()
                    ModuleTypeKeys.practiceType -> UnpurchasedPracticeModuleItemViewType()
                    ModuleTypeKeys.lessonType -> UnpurchasedLessonItemViewType()
                    ModuleTypeKeys.assignmentType -> UnpurchasedAssignmentModuleItemViewType()
                    else -> null
                }
                val moduleId = module.id
                if (row != null && moduleId != null) {
                    rows.add(row.apply {
                        id = moduleId
                        type = module.type.orEmpty()
                        moduleTitle = module.name.orEmpty()
                        titles = module.name.orEmpty()
                        parentCourseId = courseId
                        sectionId = section.id.orEmpty()
                        sectionName = section.name.orEmpty()
                        startTime = module.startTime.orEmpty()
                        endTime = module.endTime.orEmpty()
                        curTime = response.curTime.orEmpty()
                        // A class is dated by its start, any other module by when it opens.
                        date = ModuleTypeKeys.CardActionHelper.getDisplayDate(
                            (if (row is UnpurchasedLiveClassItemViewType || row is UnpurchasedDoubtClassItemViewType) module.startTime else module.availableFrom).orEmpty()
                        )
                        selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                            this.courseId = courseId
                            this.moduleId = moduleId
                            moduleName = module.name.orEmpty()
                            moduleType = module.type.orEmpty()
                            this.sectionId = section.id.orEmpty()
                            this.sectionName = section.name.orEmpty()
                        }
                    })
                }
            }
        }
        return ModuleListViewType().apply {
            moduleList = rows
            metaData.name = response.data?.sections?.firstOrNull()?.name.orEmpty()
        }
    }
}
