/*
 * Mirrors LightningDeal's start and end time strings but decodes its image details into ImageInfoX
 * instead of ImageInfo.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NormalDeal(
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("imageInfo")
    val imageInfo: ImageInfoX?,
    @SerializedName("startTime")
    val startTime: String?
)
