package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The details of chat members (ChatApi.fetchMembers).
 */
@Keep
data class MembersResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: List<Member>? = null
)
