package com.dornerio.tbapp.models.payment.instalment

import com.google.gson.annotations.SerializedName

/** The student's products bought in instalments that have payments pending. */
data class InstalmentResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("details") val details: List<InstalmentDetails>? = null
)
