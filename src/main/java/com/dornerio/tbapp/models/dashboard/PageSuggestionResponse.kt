package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The page the server suggests the dashboard opens next, with the ids that page is about. */
@Keep
data class PageSuggestionResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: Data
) {
    @Keep
    data class Data(
        @SerializedName("pageInfo")
        val pageInfo: PageInfo
    )

    @Keep
    data class PageInfo(
        @SerializedName("page")
        val page: String,
        @SerializedName("ids")
        val ids: List<String>
    )
}
