/*
 * Gson envelope around the dashboard counts; every field is nullable, so callers must handle any
 * of them being null.
 */
package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ProductNumbers(
        @SerializedName("curTime")
        val curTime: String?,
        @SerializedName("data")
        val `data`: Data?,
        @SerializedName("success")
        val success: Boolean?
)
