/*
 * Holds one exam category that Gson fills from the JSON keys named in its annotations; only icon
 * is declared nullable.
 */
package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestCategoryData(
        @SerializedName("categoryId")
        val categoryId: String,
        @SerializedName("categoryName")
        val categoryName: String,
        @SerializedName("count")
        val count: Int,
        @SerializedName("order")
        val order: Int,
        @SerializedName("icon")
        val icon: String?
)
