/*
 * Holds the payload nested under the response's data key. Every part is nullable, so any part may
 * be absent after Gson parses it.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Test

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("results")
    val results: Results?,
    @SerializedName("extraDetails")
    val extraDetails: ExtraDetails?,
    @SerializedName("searchId")
    val searchId: String?,
    @SerializedName("totalCount")
    val totalCount: TotalCount?
)
