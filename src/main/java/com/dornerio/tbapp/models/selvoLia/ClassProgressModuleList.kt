package com.dornerio.tbapp.models.selvoLia

import com.google.gson.annotations.SerializedName

/** One section of a class summary: the section and the student's progress on each of its modules. */
data class ClassProgressModuleList(
    @SerializedName("_id") val id: String? = null,
    @SerializedName("modules") val modules: ArrayList<ProgressModule>? = null
)
