/*
 * Gson model for a module's progress summary, holding status and completion text alongside nested
 * attempt and video event objects.
 */
package com.dornerio.tbapp.models.course.cytaNoInfo

import com.dornerio.tbapp.models.ixbeVex.model.AttemptInfo
import com.google.gson.annotations.SerializedName

/**
 * The attemptInfo and videoEvent properties are deserialized recursively into their own model
 * types.
 */
data class ModuleSummary(
    @SerializedName("attemptInfo")
    var attemptInfo: AttemptInfo,
    @SerializedName("client")
    var client: String,
    @SerializedName("completedOn")
    var completedOn: String,
    @SerializedName("id")
    var id: String,
    @SerializedName("status")
    var status: String,
    @SerializedName("videoEvent")
    var videoEvent: VideoEvent
)
