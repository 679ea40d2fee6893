/*
 * The Gson reply to an assignment submission: whether it succeeded, plus the server's message
 * text.
 */
package com.dornerio.tbapp.select.assignmentModule.data.model.submitModel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SubmitFileModel(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("message")
    val message: String? = null
)
