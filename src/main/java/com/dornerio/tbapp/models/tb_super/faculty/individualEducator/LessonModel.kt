package com.dornerio.tbapp.models.tb_super.faculty.individualEducator

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A free lesson of an educator, as the educator page's lesson cards show it. */
@Keep
data class LessonModel(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("moduleId")
    val moduleId: String? = null,
    @SerializedName("name")
    val lessonName: String = "",
    @SerializedName("instructorName")
    val instructorName: String = "",
    @SerializedName("instructorPic")
    val instructorPic: String = "",
    @SerializedName("subject")
    val subject: String? = null
)
