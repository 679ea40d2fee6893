package com.dornerio.tbapp.models.nps

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Response envelope whose data holds a parsed Data object, unlike NPSPostData.
 */
@Keep
data class NPSFeedbackForm(
    @SerializedName("curTime")
    val curTime: String,
    @SerializedName("data")
    val data: Data,
    @SerializedName("message")
    val message: String,
    @SerializedName("success")
    val success: Boolean
) {
    /** The form due for the student: its id (sent back when it is seen) and its kind. */
    @Keep
    data class Data(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("type")
        val type: String? = null
    )
}
