package com.dornerio.tbapp.models.tb_super.faculty.follow

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to a follow request. */
@Keep
data class FollowEducatorResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null
)
