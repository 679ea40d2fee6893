package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import app.network.api.StudentApi2
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch.OurSuccessfulBatch
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.network.BaseRepository

/** The courses of the select or the skill pages (skillCourse picks which). */
class CoursesRepo(val skillCourse: Boolean = false) : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** Asks for a call back on the number. */
    suspend fun postMobileNumber(mobile: String): CommonResponseWithMessageOnly =
        service.postMobileNumber(mobile, null, null)

    /** Asks for a call back on the number about a course, naming where the student asked. */
    suspend fun postMobileNumberWithCourseId(mobile: String, courseId: String, source: String): CommonResponseWithMessageOnly =
        service.postMobileNumber(mobile, courseId, source)

    /** The course's previous batches, with the fields the projection names. */
    suspend fun getSuccessfulBatch(courseId: String, projection: String): OurSuccessfulBatch =
        service.getPreviousBatches(courseId, projection)

    /**
     * The student's classes scheduled between the bounds (server form), a skill course's from the
     * skill schedule. filterStates keeps the request's lesson modules in (supportsLesson).
     */
    suspend fun getDailySchedules(
        startDate: String,
        endDate: String,
        filterStates: Boolean,
        isSkill: Boolean
    ): DailyScheduleClassResponse =
        if (isSkill) retrofit.create(StudentApi2::class.java).getClassScheduleForSkillCourse(startDate, endDate, filterStates, true)
        else service.getScheduleForDate(startDate, endDate, filterStates)
}
