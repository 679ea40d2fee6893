package com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to saving the student's notes on a module.
 */
@Keep
data class PostUserModuleNotesResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
