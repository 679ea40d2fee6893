package com.dornerio.tbapp.models.savedItems.api.chapters

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a missing key leaves null.
 */
@Keep
data class SubjectChaptersResponse(
    @SerializedName("data")
    val data: Data?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
) {
    @Keep
    data class Data(
        @SerializedName("chapters")
        val chapters: List<Item>?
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
