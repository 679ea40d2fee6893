/*
 * The Gson reply to an upload's completion, holding only its success flag.
 */
package com.dornerio.tbapp.select.assignmentModule.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UploadCompleteResponse(
    @SerializedName("success")
    val success: Boolean? = null
)
