/*
 * Carries the payload of a PYPTarget response: target results, a search id and a total count.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("results")
    val results: Results?,
    @SerializedName("searchId")
    val searchId: String?,
    @SerializedName("totalCount")
    val totalCount: TotalCount?
)
