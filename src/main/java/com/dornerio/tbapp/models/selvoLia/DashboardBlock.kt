package com.dornerio.tbapp.models.selvoLia

import com.google.gson.annotations.SerializedName

/** A block of a course's dashboard: a section of the course with the modules it shows. */
data class DashboardBlock(
    @SerializedName("sectionId")
    val sectionId: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("modules")
    val modules: ArrayList<DashboardBlockModule>? = null
)
