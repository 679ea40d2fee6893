/*
 * Holds a parsed reply to an EMI create call, with the instalment details read from the "data"
 * key.
 */
package com.dornerio.tbapp.models.payment.instalment

import com.google.gson.annotations.SerializedName

data class EMICreateResponse(
    val success: Boolean,
    val curTime: String,
    val message: String,
    @SerializedName("data")
    val instalmentDetails: InstalmentDetails
)
