package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.dornerio.tbapp.models.norraRio.api.GlobalConcept
import com.google.gson.annotations.SerializedName

/**
 * A saved video (or other saved entity) as the saved-entities listing gives it; duration is in
 * milliseconds.
 */
@Keep
data class SavedEntityListData(
    @SerializedName("id")
    val id: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("savedOn")
    val savedOn: String?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("progress")
    val progress: SavedEntityProgress?,
    @SerializedName("parentDetails")
    val parentDetails: SavedEntityParent?,
    @SerializedName("globalConcepts")
    val globalConcepts: List<GlobalConcept>?
)
