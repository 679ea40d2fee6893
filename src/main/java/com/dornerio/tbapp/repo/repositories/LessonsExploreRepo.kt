package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.network.api.CategoryContentService
import app.network.api.MasterclassApi
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.network.BaseRepository

/** A course's lessons: a lesson module's details as its screen shows them. */
class LessonsExploreRepo(val resources: Resources) : BaseRepository() {

    private val service: CategoryContentService = retrofit.create(CategoryContentService::class.java)

    val brireRixService = BrireRixService()

    val feedbackRepository = FeedbackRepository()

    val callbackService = CallbackService()

    val masterclassService: MasterclassApi = retrofit.create(MasterclassApi::class.java)

    /**
     * The lesson module entityId of the course, with the fields the projection names: its course,
     * section and next activity, and whether the course is premium. lessonId, when given, names
     * the lesson the module is opened from; hasFeedback and hasProgress ask for nothing more here.
     */
    suspend fun getLessonResponse(
        courseId: String,
        entityId: String,
        projection: String,
        lessonId: String?,
        hasFeedback: Boolean,
        hasProgress: Boolean,
        isPremium: Boolean
    ): LessonResponse {
        val details = service.getClassEntity(courseId, entityId, projection, lessonId.orEmpty()).data
        return LessonResponse().apply {
            courseName = details.basicClassInfo?.titles
            sectionInfo = details.sectionInfo
            nextActivity = details.nextActivity
            isCoursePremium = details.basicClassInfo?.isPremium ?: isPremium
        }
    }
}
