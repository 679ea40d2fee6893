/*
 * Top-level Gson model of the important-links reply, carrying a server time string, a success flag
 * and the ImportantLinksData payload.
 */
package com.dornerio.tbapp.models.ralneRa.childInfo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImportantLinksResponse(
    @field:SerializedName("curTime")
    val curTime: String,
    @field:SerializedName("data")
    val data: ImportantLinksData,
    @field:SerializedName("success")
    val success: Boolean
)
