package com.dornerio.tbapp.repo.repositories

import app.network.api.IxbeVexApi
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.PdfViewerScreenDurationResponseBody
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.ReadNoteRequest
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.network.BaseRepository
import io.reactivex.Single
import kotlinx.coroutines.withContext

/**
 * The course module calls of IxbeVexApi: a lesson's progress summary, a test's language, and the
 * notes screen's entities, module status, note details, screen time and read mark.
 */
class CourseModuleRepository : BaseRepository() {

    private val api: IxbeVexApi = retrofit.create(IxbeVexApi::class.java)

    suspend fun postLessonEntityModuleProgress(
        lessonId: String,
        status: String,
        moduleId: String,
        parentId: String,
        parentType: String
    ): ModuleUpdate = withContext(ioDispatcher) {
        api.postLessonSummary(lessonId, status, moduleId, parentType, parentId)
    }

    suspend fun postTestLanguage(testId: String, testLang: String): ModuleUpdate =
        withContext(ioDispatcher) {
            api.updateTestLanguage(testId, testLang)
        }

    /** The module's entities (with the server's current time), for the notes screen. */
    @Suppress("UNCHECKED_CAST")
    fun fetchIxbeVexEntities(entityId: String, classId: String): Single<IxbeVexEntities>? =
        api.getDemoEntity(entityId, classId) as Single<IxbeVexEntities>?

    /** Sets the module's status for the student in the class. */
    fun completeModule(productId: String, studentId: String, status: String, moduleId: String): Single<ModuleUpdate> =
        api.submitModuleStatus(productId, studentId, status, moduleId)

    /** A note opened outside a course, with its lesson and parent. */
    suspend fun getNotesForNonCourse(notesId: String, lessonId: String, parentType: String, parentId: String): CourseModuleDetailsData =
        withContext(ioDispatcher) {
            api.getNotesDetail(notesId, lessonId, parentType, parentId).data
        }

    /** Reports how long the note was on screen. */
    suspend fun postScreenTime(body: PdfViewerScreenDurationResponseBody): PostResponseBody =
        withContext(ioDispatcher) {
            api.syncNotes(body)
        }

    /** Marks the note read. */
    suspend fun readNotesPdf(request: ReadNoteRequest): PostResponseBody =
        withContext(ioDispatcher) {
            api.markNoteRead(request.notesId.orEmpty(), request.parentId, request.parentType)
        }

    fun getUserId(): String = AppPrefs.getUserId()

    /** Sets a class module's status for the student (the Rx call, awaited off the main thread). */
    suspend fun postModuleCompletion(productId: String, studentId: String, status: String, moduleId: String): ModuleUpdate =
        withContext(ioDispatcher) { completeModule(productId, studentId, status, moduleId).blockingGet() }

    /** Sets the status of a video of a lesson outside a class. */
    suspend fun postLessonCompletion(
        parentType: String,
        status: String,
        moduleId: String,
        parentId: String,
        lessonId: String
    ): ModuleUpdate = postLessonEntityModuleProgress(lessonId, status, moduleId, parentId, parentType)
}
