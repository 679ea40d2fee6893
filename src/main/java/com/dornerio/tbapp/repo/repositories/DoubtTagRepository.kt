package com.dornerio.tbapp.repo.repositories

import app.network.api.DoubtTagApi
import com.dornerio.tbapp.models.dnd.DoubtChapterResponse
import com.dornerio.tbapp.models.dnd.tag.DoubtTagResponse
import com.dornerio.tbapp.models.dnd.tag.DoubtTagSearchResponse
import com.dornerio.tbapp.network.BaseRepository

/** The tags a doubt can be given: those suggested, the chapters of a subject, those matching a term. */
class DoubtTagRepository : BaseRepository() {
    private val doubtTagApi: DoubtTagApi = retrofit.create(DoubtTagApi::class.java)

    suspend fun getDoubtTags(): DoubtTagResponse = doubtTagApi.getDoubtTagSuggestions()

    suspend fun getRelatedTags(id: String): DoubtChapterResponse = doubtTagApi.getDoubtChapters(id)

    suspend fun getSearchTags(term: String): DoubtTagSearchResponse = doubtTagApi.searchDoubtTags(term)
}
