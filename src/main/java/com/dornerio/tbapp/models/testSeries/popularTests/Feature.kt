/*
 * Holds one feature entry read by Gson, and each field, including clientToShow and iconUrl, is a
 * nullable string that may be missing.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Feature(
        @SerializedName("clientToShow")
        val clientToShow: String?,
        @SerializedName("iconUrl")
        val iconUrl: String?,
        @SerializedName("subtitle")
        val subtitle: String?,
        @SerializedName("title")
        val title: String?
)
