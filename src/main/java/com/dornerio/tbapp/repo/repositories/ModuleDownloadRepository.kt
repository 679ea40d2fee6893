package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleDate
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.network.BaseRepository
import android.content.res.Resources
import di.RepoModule

/** The select pages' name for the course's module cards. */
typealias CourseTimelineService = ModuleDownloadRepository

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
     * A schedule module as a card of its course: what it is, where it sits, the student's progress
     * on it, and the bundle its click opens with. A module without an id gives no card.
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
        val moduleId = module.id ?: return null
        val name = getModuleName(module, entity)
        return ModuleItemViewType().apply {
            id = moduleId
            type = module.type.orEmpty()
            titles = name
            parentCourseId = courseId
            this.courseName = courseName
            this.sectionId = sectionId
            this.sectionName = sectionName
            curTime = module.curTime.orEmpty()
            startTime = module.startTime.orEmpty()
            oldStartTime = module.oldStartTime.orEmpty()
            status = progress?.status.orEmpty()
            data = lessonResponse
            selvoLiaModuleBundle = SelvoLiaModuleBundle().apply {
                this.courseId = courseId
                this.courseName = courseName
                this.moduleId = moduleId
                moduleName = name
                moduleType = module.type.orEmpty()
                this.sectionId = sectionId
                this.sectionName = sectionName
                this.fromCourseCards = fromCourseCards
                learningPassActive = course.hasPaidAccount()
            }
        }
    }
}
