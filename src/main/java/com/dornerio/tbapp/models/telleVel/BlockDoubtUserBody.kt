package com.dornerio.tbapp.models.telleVel

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A report that blocks the author of a doubt, answer or comment: the entity reported, its type
 * and the reason given.
 */
@Keep
data class BlockDoubtUserBody(
    @SerializedName("entityId")
    val entityId: String,
    @SerializedName("entityType")
    val entityType: String,
    @SerializedName("reason")
    val reason: String
)
