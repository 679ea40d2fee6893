package com.dornerio.tbapp.repo.repositories

import app.network.api.IxbeVexApi
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.withContext

/**
 * The course module calls of IxbeVexApi: a lesson's progress summary and a test's language.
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
}
