/*
 * Gson-mapped envelope for a lessons response that carries a success flag, a message, a server
 * time string and a Data payload, all nullable.
 */
package com.dornerio.tbapp.models.tb_super.promotionalEntity.lessons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuperLessonsResponse(
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: Data? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("success")
    val success: Boolean? = null
)
