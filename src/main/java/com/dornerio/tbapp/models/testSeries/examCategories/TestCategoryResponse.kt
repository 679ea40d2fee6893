/*
 * Wraps the category list reply, and callers must handle a null data list alongside the success
 * flag and message.
 */
package com.dornerio.tbapp.models.testSeries.examCategories

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestCategoryResponse(
        @SerializedName("curTime")
        val curTime: String,
        @SerializedName("data")
        val data: List<TestCategoryData>?,
        @SerializedName("message")
        val message: String,
        @SerializedName("success")
        val success: Boolean
)
