package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.network.BaseRepository

/** The student's progress in a class. */
class ClassProgressService : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** The student's progress in the class (the signed-in student unless another is named). */
    suspend fun getClassProgress(courseId: String, userId: String = AppPrefs.getUserId()): SelvoLiaScheduleProgressResponse =
        service.getClassProgress(courseId, userId)

    /** The same progress, as the schedule's cards ask for it. */
    suspend fun getScheduleProgress(classId: String, userId: String): SelvoLiaScheduleProgressResponse =
        getClassProgress(classId, userId)

    fun getPurchasedScheduleProgress(classId: String?): ServiceCall<SelvoLiaScheduleProgressResponse> =
        ServiceCall(service.getPurchasedScheduleProgress(classId, AppPrefs.getStudentId()))
}
