/*
 * Two nullable integer counters, popularity and studentCount, mapped by Gson from JSON.
 */
package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Stats(
        @SerializedName("popularity")
        val popularity: Int?,
        @SerializedName("studentCount")
        val studentCount: Int?
)
