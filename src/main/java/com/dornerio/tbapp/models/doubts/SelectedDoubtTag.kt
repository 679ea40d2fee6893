package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A tag chosen for a doubt being posted, keyed like DoubtTag.
 */
@Keep
data class SelectedDoubtTag(
    @SerializedName("_id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?
)
