package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * A null list means "transactions" was absent. That is not the same as an empty list.
 */
@Keep
data class Data(
    @SerializedName("transactions")
    val transactions: List<Transaction>?
)
