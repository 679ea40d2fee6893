/*
 * Points to a mirror parent test by its JSON "_id", mapped to id, along with its last sync time
 * string.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MirrorParentTest(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("lastSyncTime")
    val lastSyncTime: String?
)
