package com.dornerio.tbapp.repo.repositories

import app.network.api.CategoryContentService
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
}
