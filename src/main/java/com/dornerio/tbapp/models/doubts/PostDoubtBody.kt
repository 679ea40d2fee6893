package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The body that creates or updates a doubt. entityType is "global", "target", "goal" or
 * "product"; tags may be filled in after the body is built.
 */
@Keep
data class PostDoubtBody(
    @SerializedName("entityId") var entityId: String?,
    @SerializedName("subjectId") var subjectId: String?,
    @SerializedName("entityType") var entityType: String?,
    @SerializedName("details") var details: PostDoubtDetails?,
    @SerializedName("doubt") var doubt: PostDoubtDoubt?,
    @SerializedName("tags") var tags: ArrayList<SelectedDoubtTag>?
)
