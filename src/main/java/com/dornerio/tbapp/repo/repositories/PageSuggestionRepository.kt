package com.dornerio.tbapp.repo.repositories

import app.network.api.PageSuggestionService
import com.dornerio.tbapp.models.dashboard.PageSuggestionResponse
import com.dornerio.tbapp.network.BaseRepository

/** Asks the server which page the student should see next (for example the goal selection). */
class PageSuggestionRepository : BaseRepository() {
    private val service: PageSuggestionService = retrofit.create(PageSuggestionService::class.java)

    suspend fun fetchSuggestion(): PageSuggestionResponse = service.getPageSuggestion()
}
