package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Same app/web shape as DayBanner, but a distinct type used for schedBanner.
 */
@Keep
data class SchedBanner(
    @SerializedName("app")
    val app: String?,
    @SerializedName("web")
    val web: String?
)
