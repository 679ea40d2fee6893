/*
 * Nested payload holding a video id and a playback position given as a nullable Double.
 */
package com.dornerio.tbapp.models.liveVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveVideoData(
        @SerializedName("currentTime") val currentTime: Double?,
        @SerializedName("id") val id: String?)
