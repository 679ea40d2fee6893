package com.dornerio.tbapp.models.selvoLia

import com.google.gson.annotations.SerializedName

/** The student's progress in a class: the class and the progress of each of its modules. */
data class ClassSummary(
    @SerializedName("classId") val classId: String? = null,
    @SerializedName("modules") val modules: List<ProgressModule>? = null
)
