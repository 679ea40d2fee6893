package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CourseUserApi
import com.dornerio.tbapp.models.course.CourseResponse
import di.RepoModule
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/** A course's access and modules, with the resources their rows read. */
class CourseRepository(val resources: Resources = RepoModule.application.resources) : BaseRepository() {

    private val courseUserApi: CourseUserApi by lazy { getRetrofit().create(CourseUserApi::class.java) }

    /** The course's product as the server gives it by its id. */
    suspend fun fetchCourse(courseId: String): CourseResponse? = withContext(ioDispatcher) {
        courseUserApi.getCourseDetails(courseId)
    }
}
