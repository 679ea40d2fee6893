package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.customGroups.Classe
import com.dornerio.tbapp.models.customGroups.ClassesList
import com.dornerio.tbapp.models.customGroups.CustomGroupsData
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.DoubtClassItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.LessonItemViewType
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.VideoLessonItemViewType
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.TestItemViewType
import com.dornerio.tbapp.network.BaseRepository
import lessonstatus.LessonStatusHelper
import download3.ModuleTypeKeys

// Builds the dashboard items for tests, doubt classes, video lessons and lessons, and maps
// custom groups to class lists. Uses these members declared elsewhere in the class:
// private fun getLiveStatus(startTime: String?, endTime: String?, curTime: String?, isLiveCurrently: Boolean?, isBrokenCurrently: Boolean?): String?
// private fun getLessonStatusText(status: String?, startTime: String?, metaText: String?): String?
// private fun getProgramRepo(): CourseTimelineService
class TestBookSelectRepo(
    private val resources: Resources,
    private val skillCourse: Boolean = false
) : BaseRepository() {

    /**
     * Builds a test card from a dashboard module, its progress and title entity. It also fills the
     * bundle carried for navigation.
     */
    private fun createTestItem(
        hasSubscription: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        titleEntity: Entity?,
        navigationId: String,
        navigationName: String
    ): TestItemViewType {

        val cardActionHelper = ModuleTypeKeys.CardActionHelper

        val itemViewType = TestItemViewType().also {
            it.title = getProgramRepo().getModuleName(module, titleEntity)
        }

        module.availableFrom?.let {
            itemViewType.date = cardActionHelper.getTestDate(it)
            itemViewType.dateVisible = cardActionHelper.isDateVisible(it)
        }

        val status = progress?.status
        // toString on a null receiver yields the text "null", so score is never null. It reads
        // "null" when there is no progress.
        val score = progress?.marks.toString()
        // With no entity or no maxM this becomes the text "null" rather than an empty string. The
        // same holds for questionsCount below.
        val totalMarks = titleEntity?.maxM?.toInt().toString()
        val duration = titleEntity?.duration
        val questionsCount = titleEntity?.qCount.toString()

        itemViewType.metaData = cardActionHelper.getTestMetaData(
            resources = resources,
            status = status,
            score = score,
            totalMarks = totalMarks,
            duration = duration,
            testCount = questionsCount
        )

        // The module id is used first; the entity id is only consulted when the module id is null
        // or empty.
        if (!TextUtils.isEmpty(module.id) && module.id != null) {
            itemViewType.id = module.id!!
        } else if (!TextUtils.isEmpty(titleEntity!!._id)) {
            itemViewType.id = titleEntity._id!!
        }

        // When the entity has an id it always replaces the module id chosen above, so the entity
        // id wins whenever both exist.
        titleEntity?._id?.let {
            itemViewType.id = it
        }

        itemViewType.seen = cardActionHelper.isSeen(progress)

        itemViewType.startTime = module.startTime
        itemViewType.curTime = module.curTime
        itemViewType.oldStartTime = module.oldStartTime

        itemViewType.sectionName = navigationName
        itemViewType.sectionId = navigationId

        val bundle = SelvoLiaModuleBundle()
        bundle.date = itemViewType.date
        bundle.learningPassActive = hasSubscription

        // cta, active and clickTag need both times. If either is null they keep their defaults and
        // clickTag is not set on the bundle.
        val data = arrayOf(
            module.curTime,
            module.availableFrom
        ).all { it != null }

        if (data) {

            // Safe to force-unwrap here because the check above proved both values non-null.
            val (
                curTime,
                availableFrom,
            ) = arrayOf(
                module.curTime!!,
                module.availableFrom!!,
            ).toList()

            itemViewType.cta = cardActionHelper.getTestCta(
                isCourseSubscribed = hasSubscription,
                resources = resources,
                progress = progress,
                curTime = curTime,
                availableFrom = availableFrom,
                stage = titleEntity?.stage
            )

            val isActive = cardActionHelper.isTestActive(
                curTime = curTime,
                availableFrom = availableFrom
            )
            itemViewType.active = isActive

            val clickTag = cardActionHelper.getTestClickTag(
                isCourseSubscribed = !hasSubscription,
                progress = progress,
                curTime = curTime,
                availableFrom = availableFrom
            )

            bundle.clickTag = clickTag
        }

        bundle.moduleId = titleEntity?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId

        // Only the first course's name is copied; an empty or missing course list leaves
        // courseName unset.
        if (titleEntity?.courses != null && titleEntity.courses!!.size > 0) {
            bundle.courseName = titleEntity.courses?.get(0)?.name
        }

        // A non-empty module name wins. Otherwise the entity name is used, with null turned into
        // an empty string.
        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name ?: ""
        } else if (titleEntity != null) {
            bundle.moduleName = titleEntity.name ?: ""
        }

        // curTime is only copied when present, so the bundle keeps its own default otherwise.
        if (module.curTime != null) {
            bundle.curTime = module.curTime!!
        }


        itemViewType.selvoLiaModuleBundle = bundle

        itemViewType.type = "Test"

        return itemViewType
    }


    /**
     * Builds a doubt class card with live status, duration text, attachments, download actions and
     * a navigation bundle.
     */
    private fun createDoubtClassItem(
        hasSubscription: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        titleEntity: Entity?,
        navigationId: String,
        courseName: String,
        navigationName: String
    ): DoubtClassItemViewType {

        val cardActionHelper = ModuleTypeKeys.CardActionHelper

        val itemViewType = DoubtClassItemViewType().also {
            it.title = getProgramRepo().getModuleName(module, titleEntity)
        }

        module.startTime?.let {
            itemViewType.date = cardActionHelper.getDoubtClassDate(it)
        }

        // Missing entity or duration counts as zero length for the tag, cta and metadata text.
        val duration = (titleEntity?.duration ?: 0L)

        // Tag, status, duration text, cta and active need all four times. If any is missing they
        // are left unset.
        val data = arrayOf(
            module.curTime,
            module.availableFrom,
            module.startTime,
            module.endTime,
        ).all { it != null }

        if (data) {

            val (
                curTime,
                availableFrom,
                startTime,
                endTime,
            ) = arrayOf(
                module.curTime!!,
                module.availableFrom!!,
                module.startTime!!,
                module.endTime!!,
            ).toList()

            itemViewType.tag = cardActionHelper.getDoubtClassTag(
                resources,
                progress = progress,
                curTime = curTime,
                availableFrom = availableFrom,
                startTime = startTime,
                duration = duration,
                isLiveCurrently = titleEntity?.isLiveCurrently,
                isBrokenCurrently = titleEntity?.isBrokenCurrently,
            )

            // A null live status is stored as an empty string, so getLessonStatusText and later
            // readers never see null.
            getLiveStatus(
                startTime = startTime,
                endTime = endTime,
                curTime = curTime,
                isLiveCurrently = titleEntity?.isLiveCurrently,
                isBrokenCurrently = titleEntity?.isBrokenCurrently,
            ).run {
                itemViewType.status = this ?: ""
            }

            itemViewType.metaData = getLessonStatusText(
                status = itemViewType.status,
                startTime = startTime,
                metaText = cardActionHelper.getDoubtClassDurationText(
                    resources = resources,
                    duration = duration
                )
            )

            itemViewType.cta = cardActionHelper.getDoubtClassCta(
                isCourseSubscribed = hasSubscription,
                resources = resources,
                progress = progress,
                curTime = curTime,
                availableFrom = availableFrom,
                startTime = startTime,
                duration = duration,
                testForSale = false,
                isFreePreview = false
            )

            itemViewType.active = cardActionHelper.isDoubtClassActive(
                curTime = curTime,
                availableFrom = availableFrom
            )
        }

        titleEntity?._id?.let {
            itemViewType.id = it
        }

        // The empty check guarantees get(0) has an element; only the first target's title is used,
        // and only if non-null.
        if (!titleEntity?.target.isNullOrEmpty()) {
            titleEntity?.target?.get(0)?.title?.let { itemViewType.target = it }
        }

        itemViewType.metaData = cardActionHelper.getDoubtClassMetaData(
            resources = resources,
            duration = duration
        )

        itemViewType.seen = cardActionHelper.isSeen(progress)

        itemViewType.startTime = module.startTime
        itemViewType.curTime = module.curTime
        itemViewType.oldStartTime = module.oldStartTime

        itemViewType.roomName = titleEntity?.roomName ?: ""

        val bundle = SelvoLiaModuleBundle()
        bundle.date = itemViewType.date
        bundle.sectionId = titleEntity?.sectionId ?: ""
        bundle.clickTag = cardActionHelper.getDoubtClassClickTag(!hasSubscription)
        bundle.learningPassActive = hasSubscription
        if (module.curTime != null) {
            bundle.curTime = module.curTime ?: ""
        }
        itemViewType.selvoLiaModuleBundle = bundle

        bundle.moduleId = titleEntity?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId
        bundle.courseName = courseName

        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name
        } else if (titleEntity != null) {
            bundle.moduleName = titleEntity.name
        }

        module.startTime?.let {
            itemViewType.dateVisible = cardActionHelper.isDateVisible(it)
        }

        // Both the shown attachment and the full list are set only when the module has
        // attachments.
        if (cardActionHelper.hasAttachments(module.resourceUrls)) {
            itemViewType.attachmentToShow =
                cardActionHelper.getAttachmentToShow(module.resourceUrls)
            itemViewType.allAttachments =
                cardActionHelper.getAllAttachments(module.resourceUrls)
        }

        // The download flag is only evaluated when the module states one; otherwise the item keeps
        // its default.
        module.availableForDownload?.let {
            itemViewType.availableForDownload =
                cardActionHelper.isAvailableForDownload(
                    isCourseSubscribed = hasSubscription,
                    availableForDownload = it
                )
        }

        itemViewType.type = "Doubt Class"

        val downloadState = itemViewType.downloadState

        itemViewType.downloadActions =
            cardActionHelper.getDownloadActions(
                id = titleEntity?._id,
                state = downloadState
            )

        itemViewType.sectionId = navigationId
        itemViewType.sectionName = navigationName
        itemViewType.courseName = courseName

        return itemViewType
    }

    /**
     * Builds a video lesson card. Timing-dependent fields are filled only when current time and
     * available-from are both known.
     */
    private fun createVideoLessonItem(
        hasSubscription: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        titleEntity: Entity?,
        navigationId: String,
        courseName: String,
        navigationName: String,
    ): VideoLessonItemViewType {
        val itemViewType = VideoLessonItemViewType()
        val cardActionHelper = ModuleTypeKeys.CardActionHelper

        itemViewType.title = getProgramRepo().getModuleName(module, titleEntity)

        module.availableFrom?.let {
            itemViewType.date = cardActionHelper.getVideoDate(it)
        }
        val duration = titleEntity?.duration ?: 0L
        val data = arrayOf(
            module.curTime,
            module.availableFrom,
        ).all { it != null }
        if (data) {
            val (
                curTime,
                availableFrom,
            ) = arrayOf(
                module.curTime!!,
                module.availableFrom!!,

                ).toList()
            // cta is only computed when the entity has a stage. Otherwise it is set to null even
            // though both times are present.
            itemViewType.cta = titleEntity?.stage?.let {
                cardActionHelper.getVideoCta(
                    isCourseSubscribed = hasSubscription,
                    resources = resources,
                    progress = progress,
                    curTime = curTime,
                    availableFrom = availableFrom,
                    stage = it
                )
            }
            itemViewType.active = cardActionHelper.isVideoActive(curTime, availableFrom)
        }
        itemViewType.metaData = cardActionHelper.getVideoMetaData(
            resources = resources,
            duration = duration
        )
        itemViewType.seen = cardActionHelper.isSeen(progress)
        itemViewType.startTime = module.startTime
        itemViewType.curTime = module.curTime
        itemViewType.oldStartTime = module.oldStartTime
        itemViewType.roomName = titleEntity?.roomName ?: ""
        titleEntity?._id?.let {
            itemViewType.id = it
        }

        if (!titleEntity?.target.isNullOrEmpty()) {
            titleEntity?.target?.get(0)?.title?.let { itemViewType.target = it }
        }

        val bundle = SelvoLiaModuleBundle()
        bundle.clickTag = cardActionHelper.getVideoClickTag(!hasSubscription)
        bundle.learningPassActive = hasSubscription
        itemViewType.selvoLiaModuleBundle = bundle
        bundle.moduleId = titleEntity?._id
        bundle.courseId = courseId
        bundle.secondCourseId = courseId
        bundle.sectionId = titleEntity?.sectionId ?: ""

        bundle.courseName = courseName

        if (!module.name.isNullOrEmpty()) {
            bundle.moduleName = module.name ?: ""
        } else if (titleEntity != null) {
            bundle.moduleName = titleEntity.name ?: ""
        }

        module.availableFrom?.let {
            itemViewType.dateVisible = cardActionHelper.isDateVisible(it)
        }

        if (cardActionHelper.hasAttachments(module.resourceUrls)) {
            itemViewType.attachmentToShow =
                cardActionHelper.getAttachmentToShow(module.resourceUrls)
            itemViewType.allAttachments =
                cardActionHelper.getAllAttachments(module.resourceUrls)
        }

        module.availableForDownload?.let {
            itemViewType.availableForDownload =
                cardActionHelper.isAvailableForDownload(
                    isCourseSubscribed = hasSubscription,
                    availableForDownload = it
                )
        }

        itemViewType.type = "Video"


        val downloadState = itemViewType.downloadState

        itemViewType.downloadActions = cardActionHelper.getDownloadActions(id = titleEntity?._id, state = downloadState)

        itemViewType.sectionId = navigationId
        itemViewType.sectionName = navigationName
        itemViewType.courseName = courseName

        return itemViewType
    }

    /**
     * Maps custom groups to class lists, keeping only classes whose course has a logo. A null
     * input or null groups gives an empty list.
     */
    private fun buildClassesList(customGroupsData: CustomGroupsData?): List<ClassesList> {
        val items = arrayListOf<ClassesList>()
        // Groups are appended in iteration order, so the index passed to add always equals the
        // current list size and each entry lands at the end. A group with no qualifying classes
        // still yields an entry with an empty class list.
        customGroupsData?.groups?.forEachIndexed { index, group ->
            val groupName = group.title
            val classes = arrayListOf<Classe>()
            group.classes.forEach {
                // Every class is tagged with its group title, even those dropped by the logo check
                // below.
                it.groupTitle = groupName
                val courses = it.course
                // Only classes whose course has a usable logo are shown
                if (courses.courseLogo.isNotEmpty() && !courses.courseLogo.isBlank()) {
                    // Each kept course takes this repository's skillCourse flag, which defaults to
                    // false.
                    courses.skillCourse = skillCourse
                    classes.add(it)
                }
            }
            items.add(
                index,
                ClassesList(
                    title = groupName,
                    classList = classes
                )
            )
        }
        return items
    }

    /**
     * Builds a lesson card whose tag and metadata depend on the lesson's live state worked out
     * from the module times.
     */
    private fun createLessonItem(
        hasSubscription: Boolean,
        courseId: String,
        module: DashboardBlockModule,
        progress: ProgressModule?,
        titleEntity: Entity?,
        navigationName: String,
    ): ModuleItemViewType {

        val itemViewType = LessonItemViewType()

        val cardActionHelper =
            ModuleTypeKeys.CardActionHelper

        // A null or empty module name gives an empty title; unlike the other cards, the entity
        // name is never used here.
        if (TextUtils.isEmpty(module.name)) itemViewType.title = "" else itemViewType.title = module.name.toString()

        itemViewType.startTime = module.startTime
        itemViewType.curTime = module.curTime

        itemViewType.type = "Lesson"

        // toString on a null time passes the text "null" to getLiveStatus rather than null. This
        // differs from the doubt class path, which calls it only when all times are present.
        val status = getLiveStatus(
            startTime = module.startTime.toString(),
            endTime = module.endTime.toString(),
            curTime = module.curTime.toString(),
            isLiveCurrently = titleEntity?.isLiveCurrently,
            isBrokenCurrently = titleEntity?.isBrokenCurrently,
        )

        itemViewType.status = status ?: ""
        // Defaults to the lesson metadata text. This holds when the entity has no modules, when
        // the status matches no branch, or when the status is live or was live.
        var isCustomText = true
        var customText = ""
        var liveTag = ""

        // The tag and date text are only worked out when the entity carries modules; otherwise the
        // tag keeps its default.
        if (titleEntity?.modules != null) {

            val lessonStatusStartTime = LessonStatusHelper.getLessonStatusStartTime(
                isLive = titleEntity.isLive,
                startTime = module.startTime,
                availableFrom = module.availableFrom,
                endTime = module.endTime,
                curTime = module.curTime
            )

            when (lessonStatusStartTime.status) {
                "IS_LIVE" -> {
                    isCustomText = true
                    liveTag = cardActionHelper.getLiveTag()
                }
                "WAS_LIVE" -> {
                    isCustomText = true
                    liveTag =
                        cardActionHelper.getWasLiveTag()
                }
                "WILL_BE_LIVE" -> {
                    isCustomText = false
                    liveTag = cardActionHelper.getUpcomingTag()
                    customText =
                        cardActionHelper.getLessonDate(lessonStatusStartTime.startTime)
                }
                "NON_LIVE_NOT_AVAILABLE_LESSON" -> {
                    // Without a start or current time the date text is skipped and the lesson
                    // metadata is used instead.
                    if (module.startTime == null || module.curTime == null) {
                        isCustomText = true
                    } else {
                        isCustomText = false
                        customText =
                            cardActionHelper.getLessonDate(module.availableFrom!!)
                    }

                }
            }

            itemViewType.tag = liveTag
        }

        itemViewType.seen = cardActionHelper.isSeen(progress)

        // The lesson metadata text is used unless a branch above supplied a date string.
        if (isCustomText) itemViewType.metaData = cardActionHelper.getLessonMetaData(
            resources = resources,
            lesson = titleEntity
        )
        else itemViewType.metaData = customText

        val bundle = SelvoLiaModuleBundle()
        bundle.clickTag = cardActionHelper.getLessonClickTag(!hasSubscription)
        bundle.learningPassActive = hasSubscription

        bundle.moduleId = titleEntity?._id
        bundle.courseId = courseId
        bundle.sectionId = titleEntity?.sectionId ?: ""
        bundle.secondCourseId = courseId

        if (titleEntity?.courses != null && titleEntity.courses!!.size > 0) {
            val courseName = titleEntity.courses?.get(0)?.name
            bundle.courseName = courseName
        }

        itemViewType.selvoLiaModuleBundle = bundle
        itemViewType.oldStartTime = module.oldStartTime
        itemViewType.sectionName = navigationName

        return itemViewType
    }
}
