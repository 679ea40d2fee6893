package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CategoryContentService
import com.google.gson.reflect.TypeToken
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.common.empty.ListEmptyState
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LiveClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import com.dornerio.tbapp.models.calveDex.ProgramCardContainer
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoachingCardData
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.testbookSelect.response.Classes
import com.dornerio.tbapp.models.testbookSelect.response.CourseProgress
import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R
import converters.DayViewDateHelper
import download3.CardActionHelper
import helpers.GoalTitleHelper
import instances.SharedServiceHolder
import app.prefs.AppPrefs
open class TestBookSelectRepo : BaseRepository() {
    /**
     * Must be set before buildLiveClassItem or buildNotesItem runs, because both read it.
     */
    private lateinit var resources: Resources
    private lateinit var classApi: CategoryContentService
    private lateinit var programCardContainer: ProgramCardContainer
    private lateinit var pendingItems: MutableList<Any>
    private var skillCourse: Boolean = false

    private fun buildScheduleModules(
        courseAccess: CourseAccessResponse,
        data: DailyScheduleClass,
        progressResponse: SelvoLiaScheduleProgressResponse,
        curTime: String,
        schedule: DailyScheduleDate
    ): ArrayList<Any> {
        val classId = data.id ?: ""
        val className = data.titles ?: ""
        val moduleList = ArrayList<Any>()
        val moduleListViewType = ModuleListViewType()
        // Only the first module that reaches getModule is built with isProductDescription set.
        var first = true
        data.moduleEntities?.let {
            if (it.isNotEmpty()) {
                it.forEach { module ->
                    module?.let {
                        it.curTime = curTime
                        val moduleLocal = DayViewDateHelper.toDashboardBlockModule(it)
                        var progress: ProgressModule? = null
                        moduleLocal.id?.let { id -> progress = getProgramRepo().getProgressModule(id, progressResponse.data.classes) }
                        // A null classId runs return@let, which leaves only the per-module lambda.
                        // That module is skipped, and first stays true for the next module.
                        getProgramRepo().getModule(
                            course = courseAccess,
                            courseId = progressResponse.data.classes.classId ?: return@let,
                            module = moduleLocal, progress = progress, entity = DayViewDateHelper.toEntity(it),
                            sectionId = it.sectionId ?: "", courseName = className,
                            sectionName = "", fromCourseCards = false, isSuper = false,
                            exerciseInfo = schedule, lessonResponse = it.lessonResponse,
                            isProductDescription = first
                        )?.let { moduleData -> moduleList.add(moduleData) }
                        first = false
                    }
                }
            }
            // The list is assigned only when moduleEntities is non-null. Otherwise the view type
            // keeps the list it was created with.
            moduleListViewType.moduleList = moduleList
        }
        // Items are built from the module list with 0 as the final argument.
        return buildModuleItems(moduleListViewType.moduleList, className, classId, 0)
    }

    private fun buildLiveClassItem(
        learningPassActive: Boolean, courseId: String, module: DashboardBlockModule,
        progress: ProgressModule?, entity: Entity?, sectionId: String?,
        courseName: String, sectionName: String
    ): LiveClassItemViewType {
        val liveClassItemViewType = LiveClassItemViewType()
        liveClassItemViewType.title = getProgramRepo().getModuleName(module, entity)
        entity?._id?.let { liveClassItemViewType.id = it }
        val duration = entity?.duration ?: 0L
        // Destructuring a four-item list reads the four times in this order. The check below then
        // requires every one of them to be non-null.
        val (curTime, availableFrom, startTime, endTime) = listOf(module.curTime, module.availableFrom, module.startTime, module.endTime)
        // Only when all four times are present are cta, tag, status, date and roomName filled.
        // Otherwise they keep their defaults, and the bundle date below copies that default.
        if (listOf(curTime, availableFrom, startTime, endTime).all { it != null }) {
            liveClassItemViewType.cta = CardActionHelper.getLiveClassCta(
                learningPassActive, resources, progress, curTime!!, availableFrom!!, startTime!!, duration, false, false
            )
            liveClassItemViewType.tag = CardActionHelper.getLiveClassTag(
                resources, progress, curTime, availableFrom, startTime, duration, entity?.isLiveCurrently, entity?.isBrokenCurrently
            )
            liveClassItemViewType.active = CardActionHelper.isLiveClassActive(curTime, availableFrom)
            // A null status, meaning the times fit no known window, is stored as an empty string.
            liveClassItemViewType.status = getLiveStatus(startTime, endTime!!, curTime, entity?.isLiveCurrently, entity?.isBrokenCurrently) ?: ""
            liveClassItemViewType.metaData = getLessonStatusText(
                liveClassItemViewType.status, startTime, CardActionHelper.getDurationText(resources, duration)
            )
            liveClassItemViewType.date = CardActionHelper.getLiveClassDate(startTime)
            liveClassItemViewType.startTime = module.startTime
            liveClassItemViewType.curTime = module.curTime
            liveClassItemViewType.oldStartTime = module.oldStartTime
            liveClassItemViewType.roomName = entity?.roomName ?: ""
        }

        // Only the first target's title is used, and only if it is non-null.
        entity?.target?.let {
            if (it.isNotEmpty()) {
                val str = it[0].title
                str?.let { it1 -> liveClassItemViewType.target = it1 }
            }
        }

        liveClassItemViewType.seen = CardActionHelper.isSeen(progress)
        val selvoLiaModuleBundle = SelvoLiaModuleBundle()
        selvoLiaModuleBundle.date = liveClassItemViewType.date
        selvoLiaModuleBundle.sectionId = entity?.sectionId ?: ""
        selvoLiaModuleBundle.learningPassActive = learningPassActive
        // The else branch runs only when learningPassActive is false, so getLiveClassClickTag
        // always receives true.
        if (learningPassActive) selvoLiaModuleBundle.clickTag =
            CardActionHelper.getPassClickTag()
        else selvoLiaModuleBundle.clickTag =
            CardActionHelper.getLiveClassClickTag(!learningPassActive)
        module.curTime?.let { selvoLiaModuleBundle.curTime = it }
        selvoLiaModuleBundle.moduleId = entity?._id
        selvoLiaModuleBundle.courseId = courseId
        selvoLiaModuleBundle.secondCourseId = courseId
        liveClassItemViewType.selvoLiaModuleBundle = selvoLiaModuleBundle
        // A non-empty module name wins over the entity name. If both are missing and entity is
        // null, moduleName is left untouched.
        module.name.let {
            if (!it.isNullOrEmpty()) {
                selvoLiaModuleBundle.moduleName = it
            } else if (entity != null) {
                selvoLiaModuleBundle.moduleName = entity.name ?: ""
            }
        }

        selvoLiaModuleBundle.courseName = courseName
        module.startTime?.let { liveClassItemViewType.dateVisible = CardActionHelper.isDateVisible(it) }
        if (CardActionHelper.hasAttachments(module.resourceUrls)) {
            liveClassItemViewType.attachmentToShow = CardActionHelper.getAttachmentToShow(module.resourceUrls)
            liveClassItemViewType.allAttachments = CardActionHelper.getAllAttachments(module.resourceUrls)
        }
        module.availableForDownload?.let {
            liveClassItemViewType.availableForDownload = CardActionHelper.isAvailableForDownload(
                learningPassActive, it
            )
        }
        liveClassItemViewType.type = "Live Class"
        liveClassItemViewType.downloadActions = CardActionHelper.getDownloadActions(entity?._id,liveClassItemViewType.downloadState)
        liveClassItemViewType.sectionId = sectionId
        liveClassItemViewType.sectionName = sectionName
        liveClassItemViewType.courseName = courseName
        return liveClassItemViewType
    }

    fun getLiveCoachingDetails(
        responseDao: Classes,
        courseId: String?,
        forWeldaFen: Boolean = false
    ): LiveCoaching {
        val liveCoaching = LiveCoaching()
        liveCoaching.id = responseDao.id ?: ""
        liveCoaching.courseLogo = responseDao.courseLogo ?: ""
        liveCoaching.titles = responseDao.titles ?: ""
        liveCoaching.courseProgress = CourseProgress(responseDao.completedModules, responseDao.totalModules)
        liveCoaching.skillCourse = skillCourse
        liveCoaching.goalId = AppPrefs.getSelectedGoalId()
        liveCoaching.goalTitle = GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId())
        // Only a cost equal to 0 marks the course free.
        liveCoaching.free = responseDao.cost == 0
        liveCoaching.languageInfo = responseDao.languagesTags?.getOrNull(0)?.title ?: ""
        liveCoaching.instructor = responseDao.instructors?.getOrNull(0)?.name ?: ""
        liveCoaching.forWeldaFen = forWeldaFen
        // Meta and the module list are built only when courseId is non-null. Otherwise moduleList
        // stays as LiveCoaching created it.
        courseId?.let {
            prepareCoachingMeta(liveCoaching, responseDao, it)
            responseDao.modules?.forEach { course ->
                course?.let {
                    it.curTime = courseId
                    val module = DayViewDateHelper.toDashboardBlockModule(it)
                    val data = it.summary
                    val entity = DayViewDateHelper.toEntity(it)
                    val moduleItems = buildModuleItem(
                        true, responseDao.id.toString(), module, data, entity, it.sectionId ?: "", responseDao.titles ?: "",
                        it.sectionName ?: ""
                    )
                    // Only ModuleItemViewType results are kept and flagged as coming from course
                    // cards. Other results from buildModuleItem are dropped.
                    if (moduleItems is ModuleItemViewType) {
                        moduleItems.category = entity.category
                        moduleItems.selvoLiaModuleBundle?.fromCourseCards = true
                        liveCoaching.moduleList.add(moduleItems)
                    }
                }
            }
        }

        return liveCoaching
    }

    private fun getLiveStatus(
        beginDate: String,
        endDate: String,
        currentDate: String,
        isLiveCurrently: Boolean?,
        isBrokenCurrently: Boolean?
    ): String? {
        // A live flag of true decides the status without parsing any time.
        return when {
            isLiveCurrently == true -> {
                "is_live"
            }
            else -> {
                val currentDateVal = DateUtils3.parseServerTime(currentDate)

                val endDateVal = DateUtils3.parseServerTime(endDate)

                val startDateVal = DateUtils3.parseServerTime(beginDate)

                // after and before are strict. A current time exactly equal to the start or the
                // end matches no branch, so null is returned. For example, with start 10:00 and
                // end 11:00, a current time of 10:30 gives "starting_soon", 09:00 gives
                // "will_be_live", 12:00 gives "was_live", and exactly 10:00 gives null.
                val status: String = when {
                    currentDateVal.after(startDateVal)
                            && currentDateVal.before(endDateVal) -> "starting_soon"
                    currentDateVal.before(startDateVal)
                            && currentDateVal.before(endDateVal) -> "will_be_live"
                    currentDateVal.after(startDateVal)
                            && currentDateVal.after(endDateVal) -> "was_live"
                    else -> return null
                }
                status
            }
        }
    }

    private fun buildPrograms(data: CourseCategoriesContent?, isSelectCourse: Boolean): ProgramCardContainer {
        // Labels arrive as JSON text keyed by product _id. The TypeToken keeps the generic map
        // type for Gson. When labels are absent the map is null, and every lookup below passes
        // null to applyLabelBackground.
        val labelMap = data?.data?.labels?.let {
            val labelDataType = object : TypeToken<MutableMap<String, LabelData>>() {}.type
            SharedServiceHolder.getService().fromJson(it, labelDataType) as MutableMap<String, LabelData>
        }
        val programsList = ArrayList<Any>()
        // Null data or a null or empty product list yields a single ListEmptyState entry instead
        // of an empty list.
        if (data?.data?.products.isNullOrEmpty()) {
            programsList.add(ListEmptyState(R.string.no_data_found))
        } else if (data != null) {
            data.data?.products?.takeIf { it.isNotEmpty() }?.forEach {
                it?.let {
                    it.labelData = applyLabelBackground(labelMap?.get(it._id))
                    applyCourseFeatures(it)
                    programsList.add(toProgram(it))
                }
            }
        }
        // This writes into the shared programCardContainer and clears pendingItems. Both must be
        // initialised before this call, and every call returns the same container instance.
        programCardContainer.programs = programsList
        pendingItems.clear()
        return programCardContainer
    }

    private suspend fun loadLiveCoachingCard(
        classResult: MyClassesResponse,
        categoryId: String
    ): LiveCoachingCardData? {
        // Delegates with false as the third argument.
        return prepareMyTbSelectClass(classResult, categoryId, false)
    }

    private fun buildNotesItem(
        learningPassActive: Boolean,
        courseId: String, module: DashboardBlockModule,
        data: ProgressModule?,
        entity: Entity?,
        sectionId: String,
        sectionName: String
    ): NotesItemViewType {
        val notesItemViewType = NotesItemViewType()
        notesItemViewType.title = getProgramRepo().getModuleName(module, entity)
        module.availableFrom?.let {
            notesItemViewType.date = CardActionHelper.getNotesDate(it)
            notesItemViewType.dateVisible = CardActionHelper.isDateVisible(it)
        }
        entity?._id?.let {
            notesItemViewType.id = it
        }

        // cta and active are set only when both curTime and availableFrom are present.
        val (curTime, availableFrom) = listOf(module.curTime, module.availableFrom)
        if (listOf(curTime, availableFrom).all { it != null }) {
            notesItemViewType.cta = CardActionHelper.getNotesCta(
                learningPassActive, resources, data, curTime!!,
                availableFrom!!, entity?.stage
            )
            notesItemViewType.active = CardActionHelper.isModuleActive(curTime, availableFrom)
        }
        // A non-empty module.id replaces the entity _id set above. Callers must pass a non-null
        // entity whenever module.id is null or empty.
        if (!module.id.isNullOrEmpty()) {
            notesItemViewType.id = module.id!!
        } else if (!entity!!._id.isNullOrEmpty()) {
            notesItemViewType.id = entity._id!!
        }

        notesItemViewType.metaData = CardActionHelper.getNotesMetaData(resources)
        notesItemViewType.seen = CardActionHelper.isSeen(data)
        notesItemViewType.startTime = module.startTime
        notesItemViewType.curTime = module.curTime
        notesItemViewType.oldStartTime = module.oldStartTime
        notesItemViewType.sectionName = sectionName
        notesItemViewType.sectionId = sectionId
        val selvoLiaModuleBundle = SelvoLiaModuleBundle()
        module.curTime?.let { selvoLiaModuleBundle.curTime = it }
        selvoLiaModuleBundle.date = notesItemViewType.date
        selvoLiaModuleBundle.learningPassActive = learningPassActive
        selvoLiaModuleBundle.clickTag =
            CardActionHelper.getNotesClickTag(!learningPassActive)
        notesItemViewType.selvoLiaModuleBundle = selvoLiaModuleBundle
        selvoLiaModuleBundle.moduleId = entity?._id
        selvoLiaModuleBundle.courseId = courseId
        selvoLiaModuleBundle.secondCourseId = courseId
        // The course name comes from the first listed course only.
        if (!entity?.courses.isNullOrEmpty()) {
            selvoLiaModuleBundle.courseName =
                entity?.courses
                    ?.get(0)?.name
        }
        module.name.let {
            if (!it.isNullOrEmpty()) {
                selvoLiaModuleBundle.moduleName = it
            } else if (entity != null) {
                selvoLiaModuleBundle.moduleName = entity.name ?: ""
            }
        }
        notesItemViewType.external = entity?.isExternal
        notesItemViewType.external = entity?.external
        selvoLiaModuleBundle.external = entity?.isExternal
        selvoLiaModuleBundle.external = entity?.external
        if (CardActionHelper.hasAttachments(module.resourceUrls)) {
            notesItemViewType.attachmentToShow =
                CardActionHelper.getAttachmentToShow(module.resourceUrls)
            notesItemViewType.allAttachments = CardActionHelper.getAllAttachments(module.resourceUrls)
        }
        notesItemViewType.type = "Notes"
        notesItemViewType.roomName = entity?.roomName ?: ""
        return notesItemViewType
    }
}
