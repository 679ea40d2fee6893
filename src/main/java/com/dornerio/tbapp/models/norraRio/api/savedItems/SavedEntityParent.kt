package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Where a saved lesson or video sits: its parent (a class or a series), by id, title and type,
 * and the lesson it belongs to.
 */
@Keep
data class SavedEntityParent(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("lessonId")
    val lessonId: String?
)

/**
 * How far the student got in a saved lesson: the number of its modules.
 */
@Keep
data class SavedEntityProgress(
    @SerializedName("totalModules")
    val totalModules: Int?
)
