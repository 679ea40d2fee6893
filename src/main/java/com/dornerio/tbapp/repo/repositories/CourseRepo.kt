package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
import app.network.api.StudentApi2
import app.network.api.VelviRaApiService
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse
import com.dornerio.tbapp.models.targetFamilyResponse.TargetFamilyDetailsResponse
import com.dornerio.tbapp.models.velviRa.FeedBackPostBody
import com.dornerio.tbapp.network.BaseRepository

/** A course's requests: its classes scheduled on a day, and registering for a demo module. */
class CourseRepo : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /**
     * The course's classes with the modules scheduled on the day of date (a server date);
     * supportsLesson asks for lesson modules too. todayDate (the server's time) is not sent: the
     * answer carries the server's time itself.
     */
    suspend fun getDailyScheduleClasses(
        date: String,
        todayDate: String,
        courseId: String,
        supportsLesson: Boolean
    ): DailyScheduleClassResponse {
        val day = DateUtils3.parseServerDate(date)
        return service.getClassSchedule(courseId, DateUtils2.formatStartDate(day), DateUtils2.formatEndDate(day), supportsLesson)
    }

    /** Registers the student for a course's demo module (a free lecture). */
    /** The student's exam groups and exams (projection picks the fields), each marked when enrolled. */
    suspend fun getTargetFamilyDetails(projection: String): TargetFamilyDetailsResponse =
        retrofit.create(StudentApi2::class.java).getTargetFamilyDetails(projection, false)

    /** The student's exams within the course's exam group (superGroupId = the course's id). */
    suspend fun getStudentTargets(courseId: String): com.dornerio.tbapp.models.students.StudentTargetsResponse =
        retrofit.create(StudentApi2::class.java).getStudentTargets("", courseId)

    suspend fun registerModule(registerModuleBody: RegisterModuleBody): RegisterModuleResponse =
        retrofit.create(StudentApi2::class.java).registerModule(registerModuleBody)

    /** Posts a student's feedback on a course. */
    suspend fun giveFeedback(courseId: String, postBody: FeedBackPostBody) =
        retrofit.create(VelviRaApiService::class.java).giveFeedback(courseId, postBody)

    /** Records a download of the course's curriculum; pdfType names which curriculum, if any. */
    suspend fun postDownloadEvent(courseId: String, pdfType: String = "") =
        retrofit.create(VelviRaApiService::class.java).postDownloadCurriculumEvent(courseId, pdfType)
}
