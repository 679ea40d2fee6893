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
) : Serializable
