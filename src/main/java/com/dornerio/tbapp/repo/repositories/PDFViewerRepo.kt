/*
 * Wraps the remote calls for a PDF viewer screen. Each suspend method switches to ioDispatcher and
 * returns the service's response: course details with or without a projection, goal data, or a
 * posted join-goal lead. The Retrofit service is built once per instance and used by every call
 * except the curriculum download event, which is handed to a CourseRepo.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.VelviRaApiService
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.velviRa.DownloadCurriculumPostEventResponse
import com.dornerio.tbapp.models.tb_super.PostLeadBody
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class PDFViewerRepo: BaseRepository() {

    private val service = getRetrofit().create(VelviRaApiService::class.java)
    private val downloadRepo = CourseRepo()

    suspend fun getCourseDetails(
        courseId: String,
    ): CourseResponse {
        return withContext(ioDispatcher) {
            // Starting async and awaiting it at once runs the fetch sequentially, and any
            // exception it throws reaches the caller through withContext.
            val deferred = async { service.fetchCourse(courseId, true) }
            deferred.await()
        }
    }
    suspend fun getCourseDetailsWithProjection(
        courseId: String,
        projectionType: String,
    ): CourseResponse {
        return withContext(ioDispatcher) {
            val deferred = async { service.getCourseWithProjection(courseId, false,projectionType) }
            deferred.await()
        }
    }

    suspend fun getJalvoZaData(goalId:String, projection:String):GoalResponse{
        return withContext(ioDispatcher){
            val deferred = async { service.getJalvoZa(goalId,projection) }
            deferred.await()
        }
    }

    suspend fun postDownloadCurriculumEvent(id: String) : DownloadCurriculumPostEventResponse {
        return withContext(ioDispatcher){
            // The event is posted by CourseRepo, not by this class's own service.
            downloadRepo.postDownloadEvent(id)
        }
    }

    suspend fun postJoinGoalLead(parentId: String, prodType: String = "",prodId: String = "") {
        // The body always carries a fixed action and type. Only the ids and the product type vary
        // per call.
        val data = PostLeadBody().apply {
            action = "join_goal"
            this.prodId = prodId
            this.parentId = parentId
            this.prodType = prodType
            this.type = "goal"
        }
        // The service's result is discarded, so this method returns nothing.
        withContext(ioDispatcher) {
            service.postJoinGoal(data)
        }
    }
}
