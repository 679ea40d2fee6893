/*
 * Gson target for a time-bounded deal; start and end times stay raw strings, so parsing them is
 * left to callers.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.ImageInfo
import com.google.gson.annotations.SerializedName

@Keep
data class LightningDeal(
        @SerializedName("endTime")
        val endTime: String?,
        @SerializedName("imageInfo")
        val imageInfo: ImageInfo?,
        @SerializedName("startTime")
        val startTime: String?
)
