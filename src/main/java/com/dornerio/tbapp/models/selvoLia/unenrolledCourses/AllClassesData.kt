/*
 * Gson envelope wrapping a Data payload with server time and success flag; @Keep stops code
 * shrinking from renaming it.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AllClassesData(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("success")
    val success: Boolean?
)
