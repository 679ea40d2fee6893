package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page of doubts from the list endpoints (global, mine, target, product).
 */
@Keep
data class DoubtsResponse(
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("message") val message: String? = "",
    @SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("doubts") val doubts: ArrayList<DoubtsItem>? = null
    )
}
