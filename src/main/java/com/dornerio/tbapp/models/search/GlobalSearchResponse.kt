/*
 * Gson-mapped global search reply around GlobalSearchData; term and searchPage bind by field name
 * and, being var, can be set later.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class GlobalSearchResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: GlobalSearchData?,
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("message")
    val message: String?,
    var term: String?,
    var searchPage: String?
)
