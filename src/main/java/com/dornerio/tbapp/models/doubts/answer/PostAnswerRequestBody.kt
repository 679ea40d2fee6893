/*
 * Request body for posting an answer: content details plus the entity it targets and that entity's
 * type.
 */
package com.dornerio.tbapp.models.doubts.answer

import androidx.annotation.Keep
import com.dornerio.tbapp.models.doubts.comments.Details
import com.google.gson.annotations.SerializedName

/**
 * Details here is the comments package's class, not this package's Details; entityId has no
 * SerializedName, so Gson writes it under its property name.
 */
@Keep
data class PostAnswerRequestBody(
    @SerializedName("details") var details : Details = Details(),
    var entityId : String? = null,
    @SerializedName("entityType") var entityType : String? = null
)
