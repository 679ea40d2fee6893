/*
 * Mirrors Bn field for field; options is Any?, so its JSON value keeps no fixed type.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Hn(
    @SerializedName("comp")
    val comp: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("options")
    val options: Any?,
    @SerializedName("value")
    val value: String?
)
