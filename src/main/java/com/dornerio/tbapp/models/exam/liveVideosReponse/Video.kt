package com.dornerio.tbapp.models.exam.liveVideosReponse

import com.google.gson.annotations.SerializedName

/** A live video of an exam or class: its name and description, the exams it is for, when it starts and how long it runs. */
data class Video(
    @SerializedName("_id") val _id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("description") val description: String = "",
    @SerializedName("specificExams") val specificExams: List<SpecificExam>? = null,
    @SerializedName("startTime") val startTime: String? = null,
    @SerializedName("duration") val duration: Long? = null
) {
    data class SpecificExam(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null
    )
}
