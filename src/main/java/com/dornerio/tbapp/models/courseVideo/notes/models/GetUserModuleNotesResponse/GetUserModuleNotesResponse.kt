package com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.courseVideo.notes.models.PostNoteList

/**
 * The student's notes on a module, as the server holds them.
 */
@Keep
data class GetUserModuleNotesResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** The notes (as they are posted) and when they were last changed. */
    @Keep
    data class Data(
        @SerializedName("notes")
        val notes: List<PostNoteList>? = null,
        @SerializedName("updatedOn")
        val updatedOn: String? = null
    )
}
