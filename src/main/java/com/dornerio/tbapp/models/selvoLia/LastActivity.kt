package com.dornerio.tbapp.models.selvoLia

import com.google.gson.annotations.SerializedName

/** The module the student worked on last in a class (its section), and when. */
data class LastActivity(
    @SerializedName("activityDate") val activityDate: String? = null,
    @SerializedName("moduleId") val moduleId: String? = null,
    @SerializedName("sectionId") val sectionId: String? = null
)
