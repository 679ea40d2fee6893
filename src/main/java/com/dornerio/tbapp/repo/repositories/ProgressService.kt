package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.network.BaseRepository

/** The student's progress in the courses. */
class ProgressService : BaseRepository() {

    private val service: CategoryContentService by lazy { retrofit.create(CategoryContentService::class.java) }

    /** The student's progress in the class classId of the course. */
    suspend fun getCourseScheduleProgress(courseId: String, classId: String): SelvoLiaScheduleProgressResponse =
        service.getCourseScheduleProgress(courseId, classId)
}
