package com.dornerio.tbapp.models.norraRio.api.savedItems

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null.
 */
@Keep
data class SavedLessonSubjectsResponse(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
) {
    @Keep
    data class Data(
        @SerializedName("subjects")
        val subjects: List<Item>?
    )

    /**
     * One entry with the number of saved items under it.
     */
    @Keep
    data class Item(
        @SerializedName("id")
        val id: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("count")
        val count: Int?
    )
}
