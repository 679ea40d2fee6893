/*
 * Gson-mapped wrapper whose single "items" key holds the recommendation lists.
 */
package com.dornerio.tbapp.models.tests.recommend

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecommendData(
    @SerializedName("items")
    val items: RecommendItems
)
