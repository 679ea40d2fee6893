package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The student's notes on a module, as the server holds them.
 */
@Keep
data class GetUserModuleNotesResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
