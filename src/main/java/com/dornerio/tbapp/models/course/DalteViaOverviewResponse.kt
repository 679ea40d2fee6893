package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The overview of the super courses asked for by id (classes route). */
@Keep
data class DalteViaOverviewResponse(
    @SerializedName("success")
    val success: Boolean? = null,
    @SerializedName("data")
    val data: Data? = null
) {
    /** The classes asked for, each with the fields the projection named. */
    @Keep
    data class Data(
        @SerializedName("classes")
        val classes: List<app.daltevia.usecase.CourseOverview>? = null
    )
}
