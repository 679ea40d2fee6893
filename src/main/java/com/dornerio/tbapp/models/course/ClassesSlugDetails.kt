/*
 * Response wrapper: success flag, ClassesDetails list under "data", and server time kept as a raw
 * string.
 */
package com.dornerio.tbapp.models.course

import com.google.gson.annotations.SerializedName

data class ClassesSlugDetails(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<ClassesDetails>,
    @SerializedName("curTime")
    val curTime: String
)
