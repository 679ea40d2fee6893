package com.dornerio.tbapp.models.selvoLia.announcements

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An announcement card of the course dashboard: the message, who sent it and how long ago. */
@Keep
data class Announcement(
    @SerializedName("_id")
    val _id: String = "",
    @SerializedName("msg")
    val msg: String = "",
    @SerializedName("announcedBy")
    val announcedBy: AnnouncedBy = AnnouncedBy(),
    val timeLeft: String = "",
    val isPremiumCourse: Boolean = false
)

/** The sender of an announcement: a coach (with a picture) or the app. */
@Keep
data class AnnouncedBy(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("role")
    val role: String? = null,
    @SerializedName("dp")
    val dp: String? = null
)

/** The dashboard row's name for its announcements. */
typealias AnnouncementsItem = Announcement
