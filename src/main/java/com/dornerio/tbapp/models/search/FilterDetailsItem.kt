/*
 * Gson-mapped filter entry holding a title, a name and a query key string; any of them may be
 * null.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class FilterDetailsItem(
    @SerializedName("filterTitle")
    val filterTitle: String?,
    @SerializedName("filterName")
    val filterName: String?,
    @SerializedName("filterQueryKey")
    val filterQueryKey: String?
)
