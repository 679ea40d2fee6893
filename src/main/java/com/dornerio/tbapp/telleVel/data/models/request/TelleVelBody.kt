package com.dornerio.tbapp.telleVel.data.models.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A report on a doubt, answer or comment. It goes to the same endpoint as BlockDoubtUserBody and
 * uses its keys; reason carries the student's message.
 */
@Keep
data class TelleVelBody(
    @SerializedName("entityId") val entityId: String?,
    @SerializedName("entityType") val entityType: String,
    @SerializedName("reason") val reason: String
)
