package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A chat member's details (ChatApi.fetchMembers): name and picture shown beside their messages,
 * and whether they are an admin.
 */
@Keep
data class Member(
    @SerializedName("_id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("role")
    val role: String? = null
)
