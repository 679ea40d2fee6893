package com.dornerio.tbapp.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The server's answer to removing exams from the student's targets.
 */
@Keep
data class DeleteTargetResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("curTime")
    val curTime: String? = null
)
