/*
 * Gson envelope that wraps pass product data with a success flag and the current time, which is
 * kept as a raw string.
 */
package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class PassProductResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val `data`: PassProductData?,
    @SerializedName("success")
    val success: Boolean?
)
