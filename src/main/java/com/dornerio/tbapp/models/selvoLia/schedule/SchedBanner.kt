/*
 * Nullable app and web strings, shaped like DayBanner but kept as a separate type.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SchedBanner(
    @SerializedName("app")
    val app: String?,
    @SerializedName("web")
    val web: String?
)
