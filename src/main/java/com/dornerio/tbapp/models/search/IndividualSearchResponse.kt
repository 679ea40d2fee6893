/*
 * Gson-mapped search reply. The four annotated fields are read from JSON, and the unannotated vars
 * are matched by their own names and can be reassigned.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class IndividualSearchResponse(
    @SerializedName("curTime")
    val curTime: String?,
    @SerializedName("data")
    val data: TestSearchData?,
    @SerializedName("success")
    val success: Boolean?,
    @SerializedName("message")
    val message: String?,
    var term : String?,
    var skip: Int?,
    var limit: Int?,
    var searchPage: String?,
    var targetId:  String?
)
