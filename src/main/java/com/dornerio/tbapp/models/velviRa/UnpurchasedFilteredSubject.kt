/*
 * Response wrapper that Gson fills from JSON with a success flag, a message, a curTime string and
 * the payload in data, all nullable.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UnpurchasedFilteredSubject(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: UnpurchasedFilteredSubjectData?,
    @SerializedName("message")
    val message: String?,
    @SerializedName("success")
    val success: Boolean?
)
