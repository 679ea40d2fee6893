/*
 * Gson model of the goal faculty answer: a success flag, an optional message, and the educator
 * list nested one level down under data.
 */
package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.dornerio.tbapp.models.common.Faculty
import com.google.gson.annotations.SerializedName

/**
 * The educators of a goal.
 */
@Keep
data class GoalFacultyResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("data")
    val data: Data
) {
    /**
     * Wraps the "faculties" key; when the answer has no such key, the list stays null rather than
     * empty.
     */
    @Keep
    data class Data(
        @SerializedName("faculties")
        val faculties: List<Faculty>? = null
    )
}
