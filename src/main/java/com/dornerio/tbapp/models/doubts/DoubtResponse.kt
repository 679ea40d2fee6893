package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.google.gson.annotations.SerializedName

/**
 * One doubt, as read, updated or fetched with one of its answers.
 */
@Keep
data class DoubtResponse(
    @SerializedName("success") val success: Boolean? = false,
    @SerializedName("message") val message: String? = "",
    @SerializedName("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @SerializedName("doubt") val doubt: DoubtsItem? = null
    )
}
