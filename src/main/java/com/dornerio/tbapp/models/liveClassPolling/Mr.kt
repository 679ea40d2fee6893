/*
 * Mirrors Bn and Hn, with comp, hint and value strings and an untyped options field, each from its
 * own JSON key.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Mr(
    @SerializedName("comp")
    val comp: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("options")
    val options: Any?,
    @SerializedName("value")
    val value: String?
)
