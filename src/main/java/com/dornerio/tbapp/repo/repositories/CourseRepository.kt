package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CategoryContentService
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory
import di.RepoModule
import com.dornerio.tbapp.network.BaseRepository

/** A course's access and modules, with the resources their rows read. */
class CourseRepository(val resources: Resources = RepoModule.application.resources) : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    /** The course categories of the select or skill pages, with the fields the projection names. */
    suspend fun getCourseCategory(isSkillCourse: Boolean, projection: String): CourseCategory =
        service.getCourseCategories(isSkillCourse, projection)

    /** What the student may open of a class, with whether the student bought it. */
    suspend fun getCourseAccess(classId: String?): Pair<CourseAccessResponse, Boolean> {
        val access = service.getCourseAccessAnswer(classId)
        access.setPaidAccount()
        return Pair(access, access.hasPaidAccount())
    }

    /** What the student may open of a class. */
    fun getCourseAccess(classId: String?, isSkillCourse: Boolean): ServiceCall<CourseAccessResponse> =
        ServiceCall(service.getCourseAccess(classId, isSkillCourse))
}
