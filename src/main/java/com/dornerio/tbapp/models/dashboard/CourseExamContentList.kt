/*
 * Gson fills it by the keys named, and a key missing from the reply leaves that field null.
 */
package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A page of the exams a course covers. */
@Keep
data class CourseExamContentList(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * Both the targets list and its entries may be null.
     */
    @Keep
    data class Data(
        @SerializedName("targets")
        val targets: List<TargetExamCourseContent?>? = null
    )
}
