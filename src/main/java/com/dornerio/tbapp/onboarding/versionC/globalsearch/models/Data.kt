/*
 * Gson-mapped payload of a search response: results, filters, extra details, search identifiers
 * and total count, each nullable so an absent JSON key stays null.
 */
package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("extraDetails")
    val extraDetails: ExtraDetails?,
    @SerializedName("filters")
    val filters: Filters?,
    @SerializedName("results")
    val results: Results?,
    @SerializedName("searchId")
    val searchId: String?,
    @SerializedName("searchVersion")
    val searchVersion: String?,
    @SerializedName("totalCount")
    val totalCount: TotalCount?
)
