package com.dornerio.tbapp.models.params

import java.io.Serializable

/**
 * Opens one saved blog post with what the saved item holds of it.
 */
class BlogPostActivityParams(
    val id: String?,
    val title: String?,
    val categoryId: String?,
    val content: String?,
    val wordCount: Int?,
    val date: String?,
    val previousActivity: String?,
    val ttId: String?,
    val categoryName: String?,
    val slug: String?
) : Serializable {
    /** The saved rows' form: the word count as the server sends it (text). */
    constructor(
        id: String?, title: String?, categoryId: String?, content: String?, wordCount: String?, date: String?,
        previousActivity: String?, ttId: String?, categoryName: String?, slug: String?
    ) : this(id, title, categoryId, content, wordCount?.toIntOrNull(), date, previousActivity, ttId, categoryName, slug)
}
