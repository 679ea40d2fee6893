/*
 * Gson-mapped response envelope holding a success flag, a message and a curTime string around the
 * covered-subject data. A field stays null when its key is absent.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WhatIsCoveredCourseSubjectList(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val `data`: WhatIsCoveredCourseSubjectData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
