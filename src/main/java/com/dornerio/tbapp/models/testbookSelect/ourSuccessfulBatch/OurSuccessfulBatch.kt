/*
 * Gson fills these nested types from a previous-batches answer; every field is nullable with a
 * null default, so a key the server leaves out stays null, and a reader must check each level on
 * the path data.classes[i].summary.module.count.
 */
package com.dornerio.tbapp.models.testbookSelect.ourSuccessfulBatch

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.schedule.ModuleCount
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.ClassProperties
import com.google.gson.annotations.SerializedName

/** The previous batches of a course: each class with its enrolment close date and module counts. */
@Keep
data class OurSuccessfulBatch(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /**
     * The list of earlier batches under the answer's data key.
     */
    @Keep
    data class Data(
        @SerializedName("classes")
        val classes: List<BatchClass>? = null
    )

    /**
     * One earlier batch; the JSON key _id is read into id.
     */
    @Keep
    data class BatchClass(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("titles")
        val titles: String? = null,
        @SerializedName("courseLogo")
        val courseLogo: String? = null,
        @SerializedName("classProperties")
        val classProperties: ClassProperties? = null,
        @SerializedName("summary")
        val summary: Summary? = null
    )

    /**
     * Only the module part of a batch's summary is read here.
     */
    @Keep
    data class Summary(
        @SerializedName("module")
        val module: Module? = null
    )

    /**
     * Wraps the batch's module counts as a ModuleCount.
     */
    @Keep
    data class Module(
        @SerializedName("count")
        val count: ModuleCount? = null
    )
}
