package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.norraRio.api.GlobalConcept
import com.google.gson.annotations.SerializedName

/**
 * A saved lesson as the saved-entities listing gives it; the title is shortened in place when the
 * list is built.
 */
@Keep
data class SavedLessonListData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("savedOn")
    val savedOn: String?,
    @SerializedName("progress")
    val progress: SavedEntityProgress?,
    @SerializedName("parentDetails")
    val parentDetails: SavedEntityParent?,
    @SerializedName("globalConcepts")
    val globalConcepts: List<GlobalConcept>?
)
