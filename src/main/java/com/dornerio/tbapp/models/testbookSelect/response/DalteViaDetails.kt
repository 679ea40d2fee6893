package com.dornerio.tbapp.models.testbookSelect.response

import com.google.gson.annotations.SerializedName

/** The courses of a goal's page (a super group's sub page), one page of them. */
data class DalteViaDetails(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("curTime") val curTime: String? = null
)
