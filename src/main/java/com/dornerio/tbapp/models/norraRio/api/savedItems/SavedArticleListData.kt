package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A saved blog article: its text, word count (as the server sends it, a string), date, slug and
 * the blog terms (categories) it is filed under.
 */
@Keep
data class SavedArticleListData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("entityType")
    val entityType: String?,
    @SerializedName("content")
    val content: String?,
    @SerializedName("wordCount")
    val wordCount: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("slug")
    val slug: String?,
    @SerializedName("terms")
    val terms: Terms?
) {
    @Keep
    data class Terms(
        @SerializedName("categories")
        val categories: List<Category>?
    )

    @Keep
    data class Category(
        @SerializedName("ttId")
        val ttId: String?,
        @SerializedName("name")
        val name: String?
    )
}
