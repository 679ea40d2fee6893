/*
 * Gson model of separate app and web strings, either of which may be null.
 */
package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DayBanner(
    @SerializedName("app")
    val app: String?,
    @SerializedName("web")
    val web: String?
)
