package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A comment to post on an entity, shaped like PostAnswerRequestBody.
 */
@Keep
data class PostCommentRequestBody(
    @SerializedName("details") var details: Details = Details(),
    @SerializedName("entityId") var entityId: String? = null,
    @SerializedName("entityType") var entityType: String? = null
)
