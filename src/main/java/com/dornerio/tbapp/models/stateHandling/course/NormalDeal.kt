/*
 * Same shape as LightningDeal; the ImageInfoX alias points to the same passes.ImageInfo class, so
 * both deal types share one image model.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.dornerio.tbapp.models.passes.ImageInfo as ImageInfoX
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
