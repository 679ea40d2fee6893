/*
 * A response envelope for the classes list. All four fields are nullable, so callers must
 * null-check success and data.
 */
package com.dornerio.tbapp.models.testbookSelect.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyClassesResponse(

    @SerializedName("curTime") val curTime: String?,
    @SerializedName("data") val data: MyClassesData?,
    @SerializedName("message") val message: String?,
    @SerializedName("success") val success: Boolean?
)
