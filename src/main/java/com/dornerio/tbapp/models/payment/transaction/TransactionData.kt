/*
 * Top-level transactions response, with the server time, a success flag and the data wrapper; a
 * missing key leaves its field null.
 */
package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransactionData(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: Data?,
    @SerializedName("success")
    val success: Boolean?
)
