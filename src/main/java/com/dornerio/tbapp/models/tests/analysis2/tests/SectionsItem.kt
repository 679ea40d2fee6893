/*
 * Gson-mapped record of one test section with a qualifying flag, qCount, time and title; an absent
 * isQualifyingSection gives false.
 */
package com.dornerio.tbapp.models.tests.analysis2.tests

import com.google.gson.annotations.SerializedName

data class SectionsItem(
    @SerializedName("isQualifyingSection")
    val isQualifyingSection: Boolean = false,
    @SerializedName("qCount")
    var qCount: Int?,
    @SerializedName("time")
    var time: Int?,
    @SerializedName("title")
    var title: String?,
)
