package com.dornerio.tbapp.models.pelvaZo

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.Ignore
import com.google.gson.annotations.SerializedName

/**
 * A current-affairs news card of a day (servesOn) in one language, kept per course so the read
 * and bookmark states survive.
 */
@Keep
@Entity(tableName = "newsCards", primaryKeys = ["_id", "courseId"])
data class NewsCard(
    @SerializedName("_id") var _id: String = "",
    @SerializedName("courseId") var courseId: String = "",
    @SerializedName("type") var type: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("value") var value: String = "",
    @SerializedName("servesOn") var servesOn: String = "",
    @SerializedName("backLink") var backLink: String = "",
    @SerializedName("image") var image: String? = null,
    @SerializedName("video") var video: String? = null,
    @SerializedName("lang") var lang: String? = null,
    @SerializedName("createdOn") var createdOn: String? = null,
    var isRead: Boolean = false,
    var isBookmarked: Boolean = false,
    @Ignore var translationAvailable: Boolean = true
) {
    /** A card that carries a video rather than an image. */
    val isVideoItem: Boolean
        get() = !video.isNullOrEmpty()
}
