/*
 * Holds a parsed reply to a UPI check: its success flag, server time, message, and the details
 * read from the "data" key.
 */
package com.dornerio.tbapp.models.payment

import com.google.gson.annotations.SerializedName

data class ValidateUPIResponse(

    val success: Boolean,
    val curTime: String,
    val message: String,
    @SerializedName("data")
    val validateUPIDetails: ValidateUPIDetails

)
