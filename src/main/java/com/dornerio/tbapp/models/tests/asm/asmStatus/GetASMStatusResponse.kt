/*
 * Gson-parsed envelope with curTime, message and success, plus a Data payload holding isAsm; its
 * fields are var, so they can be reassigned after parsing.
 */
package com.dornerio.tbapp.models.tests.asm.asmStatus

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetASMStatusResponse(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: Data?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
)
