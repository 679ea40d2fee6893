package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.selvoLia.ProgressModule
import com.dornerio.tbapp.network.BaseRepository

/** A course's timeline of modules: each module's title and the student's progress on it. */
class CourseTimelineService : BaseRepository() {

    /** The module's own name when it has one, else its content's name. */
    fun getModuleName(module: DashboardBlockModule, entity: Entity?): String =
        module.name?.takeIf { it.isNotEmpty() } ?: entity?.name.orEmpty()

    fun getProgressModule(moduleId: String, progress: SelvoLiaScheduleProgressResponse.ClassProgress): ProgressModule? =
        progress.modules?.firstOrNull { it.id == moduleId }
}
