package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingProperties
import com.google.gson.annotations.SerializedName

/**
 * An educator as search results and goal pages list them: who they are (name, photo, designation,
 * the goals they teach) and the pitches they are marketed with.
 */
@Keep
data class Faculty(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("properties")
    val properties: Properties? = null,
    @SerializedName("marketingProperties")
    val marketingProperties: GoalFacultyMarketingProperties? = null
) {
    @Keep
    data class Properties(
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("photo")
        val photo: String? = null,
        @SerializedName("designation")
        val designation: String? = null,
        @SerializedName("goals")
        val goals: List<String>? = null
    )
}
