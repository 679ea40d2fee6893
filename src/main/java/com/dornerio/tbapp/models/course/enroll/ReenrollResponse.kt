/*
 * Gson-read reply to a re-enroll request; every field is nullable, so missing JSON keys come
 * through as null.
 */
package com.dornerio.tbapp.models.course.enroll

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ReenrollResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
