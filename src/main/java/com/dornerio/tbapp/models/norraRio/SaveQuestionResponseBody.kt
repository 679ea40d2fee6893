package com.dornerio.tbapp.models.norraRio

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A question to save for later, as sent to the server: the question, its language, whether the
 * student attempted it, and the module it comes from.
 */
@Keep
class SaveQuestionResponseBody {
    @SerializedName("qid")
    var qid: String? = null

    @SerializedName("lang")
    var lang: String? = null

    @SerializedName("isAttempted")
    var isAttempted: Boolean = false

    @SerializedName("entity")
    var entity: Entity? = null
}
