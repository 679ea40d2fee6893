package com.dornerio.tbapp.repo.repositories

import app.network.api.PageSuggestionService
import app.network.api.StudentApi2
import com.dornerio.tbapp.models.common.DeleteTargetResponse
import com.dornerio.tbapp.models.common.PostTargetResponse
import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import com.dornerio.tbapp.network.BaseRepository

/** Asks the server which page the student should see next (for example the goal selection). */
class PageSuggestionRepository : BaseRepository() {
    private val service: PageSuggestionService = retrofit.create(PageSuggestionService::class.java)

    suspend fun fetchSuggestion(): PageSuggestionResponse = service.getPageSuggestion()

    private val studentApi: StudentApi2 by lazy { retrofit.create(StudentApi2::class.java) }

    /** Adds the exams (targets) to the student's targets; null ids are left out. */
    suspend fun postTargets(ids: List<String?>): PostTargetResponse =
        studentApi.addTargets(ids.filterNotNull().joinToString(","))

    /** Removes the exams (targets) from the student's targets; null ids are left out. */
    suspend fun deleteTargets(ids: List<String?>): DeleteTargetResponse =
        studentApi.deleteTargets(ids.filterNotNull().joinToString(","))
}
