package com.dornerio.tbapp.models.course.allCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The class of an enrolled-class row: its id, title and logo. */
@Keep
data class Classes(
    @SerializedName("_id")
    val _id: String? = null,
    @SerializedName("titles")
    val titles: String = "",
    @SerializedName("courseLogo")
    val courseLogo: String? = null
)
