package com.dornerio.tbapp.repo.repositories

import android.content.Context
import app.network.api.CategoryContentService
import app.network.api.CourseProductApi
import app.network.api.CourseVideoApi
import app.network.api.MasterclassApi
import app.network.api.PracticeApi
import app.network.api.StudentApi
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin.MasterclassJoinSeriesReqModel
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.models.testbookSelect.reqCall.response.CommonResponseWithMessageOnly
import com.dornerio.tbapp.network.BaseRepository
import di.RepoModule
import io.reactivex.Observable
import com.dornerio.tbapp.libs.DateUtils3
import java.util.Date
import java.util.concurrent.TimeUnit
import com.dornerio.tbapp.models.courseVideo.TordeRenViewType

/**
 * The course video screen's data: the module with its course details, the student's watch
 * progress and pass, the live stream's url while a class waits to go live, the module's status in
 * its lesson, joining a masterclass series, and the class-rating prompt's state (kept on the
 * device). The EntityDetails* and *Fetch classes beside this file are the pieces its loads run.
 */
class CourseVideoRepo : BaseRepository() {

    private val api: CourseVideoApi by lazy { retrofit.create(CourseVideoApi::class.java) }
    private val contentService: CategoryContentService by lazy { retrofit.create(CategoryContentService::class.java) }
    private val productApi: CourseProductApi by lazy { retrofit.create(CourseProductApi::class.java) }
    private val masterclassSeriesApi: MasterclassApi by lazy { retrofit.create(MasterclassApi::class.java) }
    private val practiceApi: PracticeApi by lazy { retrofit.create(PracticeApi::class.java) }
    private val studentApi: StudentApi by lazy { retrofit.create(StudentApi::class.java) }
    private val feedbackRepository by lazy { FeedbackRepository() }

    /** The course type sent with a course's details (the video screen asks for a course's). */
    private val courseType = "course"

    /** The watch progress of a module, in seconds, as the two progress calls ask for it. */
    inner class ProgressService {
        suspend fun getWatchProgress(courseId: String, entityId: String, lessonId: String?, isLive: Boolean): Long =
            api.getWatchProgressResponse(courseId, entityId, lessonId, isLive).data

        suspend fun fetchWatchProgress(incomeViewerId: String, incomeType: String, lessonId: String, isLive: Boolean): Long =
            api.getWatchProgressResponse(incomeViewerId, lessonId, incomeType, isLive).data
    }

    private val progressService = ProgressService()

    val classProgressService: ProgressService get() = progressService
    val masterclassCommonService: CourseVideoApi get() = api
    val rewardRepo: CourseVideoApi get() = api

    @get:JvmName("masterclassApi3Instance")
    val masterclassApi3: CourseVideoApi? get() = api

    fun getCourseApi(): CourseVideoApi = api
    fun getCourseType(): String = courseType
    fun getFeedbackApi(): FeedbackRepository = feedbackRepository
    fun getBrireRixService(): CourseVideoApi = api
    fun getLessonApi(): CourseVideoApi = api
    fun getMasterclassApi(): CourseVideoApi = api
    fun getMasterclassApi3(): CourseVideoApi? = masterclassApi3
    fun getStudentPassApi(): StudentApi = studentApi
    fun getProgressService(): ProgressService = progressService

    /** The entity at the stream url, for the viewer (its parent) that opens it. */
    suspend fun fetchEntity(incomeId: String, incomeType: String, url: String, entityType: String, entityId: String): Entity =
        api.fetchEntity(url, incomeId, incomeType, entityType, entityId).data.entity

    /**
     * The module of a course with its course details; the student's watch progress goes into the
     * entity and the student's global pass into the details. Progress or pass that can't be had
     * leave the module's own values.
     */
    suspend fun getEntityDetails(courseId: String, moduleId: String, projection: String, lessonId: String): CourseModuleDetailsData {
        val details = contentService.getClassEntity(courseId, moduleId, projection, lessonId).let { response ->
            response.data.curTime = response.curTime
            response.data.nextActivity?.curTime = response.curTime
            response.data
        }
        setReleaseState(details.entity, details.curTime)
        runCatching { EntityDetailsWatchProgress(this, courseId, moduleId).invoke() }
            .onSuccess { details.entity.watchProgress = it }
        runCatching { EntityDetailsStudentPass(this).invoke() }
            .onSuccess { details.hasGlobalPass = it.data.hasActiveGlobalPass == true }
        return details
    }

    /**
     * A masterclass (or other non-course) module, asked of its parent; a module in a lesson is
     * asked with the lesson's id. The student's global pass goes into the details as above.
     */
    suspend fun getEntityDetailsForMC(
        moduleId: String, parentId: String, parentType: String, projection: String, lessonId: String,
        isFromNonCourse: Boolean, isFromLessons: Boolean, isFromGalveVan: Boolean
    ): CourseModuleDetailsData {
        val response = productApi.getVideo(moduleId, lessonId.ifEmpty { null }, parentId, parentType, projection)
        val details = response.data
        details.curTime = response.curTime
        details.nextActivity?.curTime = response.curTime
        setReleaseState(details.entity, details.curTime)
        runCatching { EntityDetailsStudentPass(this).invoke() }
            .onSuccess { details.hasGlobalPass = it.data.hasActiveGlobalPass == true }
        return details
    }

    /**
     * The entity's release state against the answer's time: how long until its start (availableFrom
     * for a video, startTime for a live class), in ms and in whole hours. It is released once its
     * start has passed; a live class only with its stream, which the screen polls for until then.
     */
    private fun setReleaseState(entity: Entity, curTime: String?) {
        val now = DateUtils3.parseServerTime(curTime) ?: Date()
        val start = DateUtils3.parseServerTime(if (entity.type == "Video") entity.availableFrom else entity.startTime) ?: now
        entity.timeDiff = start.time - now.time
        entity.hoursLeft = TimeUnit.MILLISECONDS.toHours(start.time - now.time)
        entity.isReleased = start.time <= now.time && (entity.type == "Video" || !entity.m3u8.isNullOrEmpty() || isVodEntity(entity))
    }

    /** The module's stream fields while its class waits to go live (null when it has none yet). */
    suspend fun pollLiveStreamUrl(
        courseId: String, moduleId: String, projection: String, lessonId: String, parentId: String, parentType: String
    ): Entity? = api.getStreamEntity(moduleId, parentId.ifEmpty { courseId }, parentType, projection, lessonId).data.entity

    /** The stream of a class that broke, asked again for its new url. */
    suspend fun getNewM3u8(moduleId: String, parentId: String, parentType: String, projection: String, lessonId: String): Entity? =
        api.getStreamEntity(moduleId, parentId, parentType, projection, lessonId).data.entity

    /** A video on demand (not a live stream): one with a DRM-protected recording. */
    fun isVodEntity(entity: Entity): Boolean = entity.isDRMVod || entity.drmVodObject != null

    suspend fun postLessonEntityModuleStatus(lessonId: String, status: String, moduleId: String, parentId: String, parentType: String) =
        api.postLessonEntityModuleStatus(lessonId, status, moduleId, parentId, parentType)

    suspend fun getLiveVideoTimeStamp(moduleId: String): String =
        api.getLiveVideoTimeStamp(moduleId).data ?: throw IllegalStateException("No time stamp for $moduleId")

    /** The class's attachments, one row each, language by language. */
    fun getResourceItems(resources: List<List<ResourceUrl>>): ArrayList<Any> =
        ArrayList(resources.flatten().map { TordeRenViewType(it.name.orEmpty(), it.url.orEmpty()) })

    /** Joins (or leaves) the series; null when the request fails. */
    suspend fun joinMasterclassSeries(seriesId: String, join: Boolean, notifyUser: Boolean): CommonResponseWithMessageOnly? =
        try {
            val response = masterclassSeriesApi.joinMasterclassSeries(seriesId, MasterclassJoinSeriesReqModel(join, !join, notifyUser))
            CommonResponseWithMessageOnly(response.success == true, response.message)
        } catch (e: Exception) {
            null
        }

    /** Marks the student's progress on the module (the signed-in student's, whom the request names). */
    fun updateModuleProgress(courseId: String, studentId: String, status: String, moduleId: String): Observable<*> =
        practiceApi.postModuleProgress(courseId, moduleId, status)

    private val ratingPrefs by lazy { RepoModule.application.getSharedPreferences("class_rating", Context.MODE_PRIVATE) }

    fun setRatingEnabled(enabled: Boolean) = ratingPrefs.edit().putBoolean("rating_enabled", enabled).apply()

    fun setRatingGiven(given: Boolean) = ratingPrefs.edit().putBoolean("rating_given", given).apply()

    fun isRatingGiven(): Boolean = ratingPrefs.getBoolean("rating_given", false)

    fun getRatingCount(): Int = ratingPrefs.getInt("rating_count", 0)

    fun setRatingCount(count: Int) = ratingPrefs.edit().putInt("rating_count", count).apply()
}
