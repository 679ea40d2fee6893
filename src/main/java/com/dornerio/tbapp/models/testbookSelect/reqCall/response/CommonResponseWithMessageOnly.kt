package com.dornerio.tbapp.models.testbookSelect.reqCall.response

import com.google.gson.annotations.SerializedName

/** An answer that carries only whether it worked and a message. */
data class CommonResponseWithMessageOnly(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null
)
