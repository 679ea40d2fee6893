/*
 * The server's reply is read into Data, which holds the announcement list and its count. Each
 * entry becomes the nested Announcement (id, message, creation time), not the package's dashboard
 * card of the same name.
 */
package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer with the announcements of a course or goal.
 */
@Keep
data class GetAnnouncementsResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("curTime")
    val curTime: String = "",
    @SerializedName("data")
    val data: Data = Data()
) {
    @Keep
    data class Data(
        @SerializedName("announcements")
        val announcements: List<Announcement>? = null,
        @SerializedName("count")
        val count: Int? = null
    )

    /**
     * Nested inside this class, so here it shadows the package-level Announcement card type.
     */
    @Keep
    data class Announcement(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("msg")
        val msg: String = "",
        @SerializedName("createdOn")
        val createdOn: String = ""
    )
}
