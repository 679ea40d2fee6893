/*
 * Gson model of the faculty subjects answer: a success flag and, nested under data, the list of
 * subjects, each read as an id and a title.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The subjects a goal's educators teach (api/v1/faculties/subject). */
@Keep
data class GoalSubjectsResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * Holds the "subjects" array; it is null when the answer has no such key.
     */
    @Keep
    data class Data(
        @SerializedName("subjects")
        val subjects: List<Subject>? = null
    )

    /**
     * One subject, read from "_id" and "title"; either field is an empty string when its key is
     * absent.
     */
    @Keep
    data class Subject(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("title")
        val title: String = ""
    )
}
