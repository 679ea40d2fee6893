/*
 * Carries the _id and the unparsed lastSyncTime string of a mirrorParentTest JSON object.
 */
package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MirrorParentTest(
    @SerializedName("_id")
    val id: String,
    @SerializedName("lastSyncTime")
    val lastSyncTime: String
)
