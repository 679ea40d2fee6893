/*
 * Envelope of a latest exam updates reply.
 */
package com.dornerio.tbapp.models.ralneRa.recentUpdates

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LatestExamUpdatesResponse(
        @field:SerializedName("curTime") val curTime: String,
        @field:SerializedName("data") val `data`: LatestExamsUpdateData,
        @field:SerializedName("message") val message: String,
        @field:SerializedName("success") val success: Boolean
)
