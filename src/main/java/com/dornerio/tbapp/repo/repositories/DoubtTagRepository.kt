/*
 * Builds the doubt tag screen's sections from the doubt tag API, one request per call with no
 * state kept between calls. Each public method returns a flat list alternating a DoubtTagHeading
 * and a DoubtTags, both carrying the same section key. When the response has no data, the heading
 * is still returned with an empty tag list.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.DoubtTagApi
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.dnd.tag.DoubtTag
import com.dornerio.tbapp.models.dnd.tag.DoubtTagHeading
import com.dornerio.tbapp.models.dnd.tag.DoubtTags
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.resource_module.R

/**
 * The tags a doubt can be given, as the tag screen's sections (a heading, then its tags): those
 * suggested (SUGGESTION) with their chapters (OTHER), the chapters of a subject (RELATED), those
 * matching a term (SEARCH).
 */
class DoubtTagRepository : BaseRepository() {
    private val doubtTagApi: DoubtTagApi = retrofit.create(DoubtTagApi::class.java)

    suspend fun getDoubtTags(): ArrayList<Any> {
        val suggested = doubtTagApi.getDoubtTagSuggestions().data?.tags.orEmpty()
        // Chapters of all suggested subjects are flattened in subject order. A null chapter type
        // becomes "chapter", and parentTag keeps the subject each chapter came from.
        val chapters = suggested.flatMap { subject ->
            subject.children.orEmpty().map { DoubtTag(it.Id, it.title, it.type ?: "chapter", OTHER, parentTag = subject) }
        }
        return arrayListOf(
            DoubtTagHeading(SUGGESTION, R.string.doubt_tags_suggested),
            DoubtTags(SUGGESTION, ArrayList(suggested.map { it.toTag(SUGGESTION) })),
            DoubtTagHeading(OTHER, R.string.chapters),
            DoubtTags(OTHER, ArrayList(chapters))
        )
    }

    suspend fun getRelatedTags(id: String): ArrayList<Any> {
        // Every related chapter is typed "chapter", whatever the server sends.
        val chapters = doubtTagApi.getDoubtChapters(id).data?.tags.orEmpty()
        return arrayListOf(
            DoubtTagHeading(RELATED, R.string.doubt_tags_related),
            DoubtTags(RELATED, ArrayList(chapters.map { DoubtTag(it.id, it.title, "chapter", RELATED) }))
        )
    }

    suspend fun getSearchTags(term: String): ArrayList<Any> {
        val found = doubtTagApi.searchDoubtTags(term).data?.tags.orEmpty()
        return arrayListOf(
            DoubtTagHeading(SEARCH, R.string.doubt_tags_search),
            DoubtTags(SEARCH, ArrayList(found.map { it.toTag(SEARCH) }))
        )
    }

    /**
     * Subjects keep their own type here, unlike chapters.
     */
    private fun DoubtSubjectItem.toTag(section: String) = DoubtTag(id, title, type, section)

    companion object {
        // The heading and the tags of one section share these keys.
        const val SUGGESTION = "SUGGESTION"
        const val OTHER = "OTHER"
        const val RELATED = "RELATED"
        const val SEARCH = "SEARCH"
    }
}
