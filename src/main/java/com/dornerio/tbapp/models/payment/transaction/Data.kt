/*
 * Wraps the transactions list found under the data key of TransactionData.
 */
package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("transactions")
    val transactions: List<Transaction>?
)
