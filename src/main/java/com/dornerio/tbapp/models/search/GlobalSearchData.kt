/*
 * Carries the data block of a global search reply: result order, extra details, results,
 * identifiers and counts, all nullable because Gson leaves missing keys null.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class GlobalSearchData(
    @SerializedName("order")
    val order: ArrayList<String>?,
    @SerializedName("extraDetails")
    val extraDetails: TestSearchExtraDetails?,
    @SerializedName("results")
    val results: SearchResults?,
    @SerializedName("searchId")
    val searchId: String?,
    @SerializedName("searchVersion")
    val searchVersion: String?,
    @SerializedName("totalCount")
    val totalCount: TotalCount?
)
