/*
 * Holds comp, hint and value strings plus options, each read by Gson from the JSON key of the same
 * name.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Bn(
    @SerializedName("comp")
    val comp: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("options")
    val options: Any?,
    @SerializedName("value")
    val value: String?
)
