/*
 * Gson-mapped wrapper holding the nullable list of covered subjects.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WhatIsCoveredCourseSubjectData(
    @SerializedName("subjects")
    val subjects: List<WhatIsCoveredSubject>?
)
