package com.dornerio.tbapp.models.tb_super.faculty.follow.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The educator a student starts following. */
@Keep
data class FollowRequestModel(
    @SerializedName("entityId")
    val entityId: String,
    @SerializedName("entityType")
    val entityType: String = "faculty"
)
