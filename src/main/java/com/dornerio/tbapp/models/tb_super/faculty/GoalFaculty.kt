package com.dornerio.tbapp.models.tb_super.faculty

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An educator of a goal: who they are (name, photo, bio, achievement) and their pitch counts. */
@Keep
data class GoalFaculty(
    @SerializedName("_id")
    val facultyId: String = "",
    @SerializedName("properties")
    val properties: Properties = Properties(),
    @SerializedName("marketingProperties")
    val marketingProperties: GoalFacultyMarketingProperties = GoalFacultyMarketingProperties()
) {
    @Keep
    data class Properties(
        @SerializedName("name")
        val name: String = "",
        @SerializedName("photo")
        val photo: String? = null,
        @SerializedName("shortBio")
        val shortBio: String? = null,
        @SerializedName("achievement")
        val achievement: String? = null
    )
}
