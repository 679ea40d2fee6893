/*
 * Gson model of an integer count for one integer year, as read from JSON.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class YearWiseCount(
    @SerializedName("count")
    val count: Int,
    @SerializedName("year")
    val year: Int
)
