/*
 * Holds comp, hint and value strings plus options typed as Any?, which Gson fills with generic
 * maps, lists or primitives that must be cast.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Te(
    @SerializedName("comp")
    val comp: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("options")
    val options: Any?,
    @SerializedName("value")
    val value: String?
)
