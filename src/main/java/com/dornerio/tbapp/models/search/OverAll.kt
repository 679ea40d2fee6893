/*
 * Gson model that pairs a serial number and title with an optional list of cut-off entries.
 */
package com.dornerio.tbapp.models.search

import com.dornerio.tbapp.models.search.CutOffsItem
import com.google.gson.annotations.SerializedName

data class OverAll(
    @SerializedName("SNo")
    val sNo: Int?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("cutOffs")
    val cutOffs: List<CutOffsItem>?
)
