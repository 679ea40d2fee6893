/*
 * Gson-mapped cut-off details: two nullable flags plus an optional overAll object, null whenever
 * its key is missing.
 */
package com.dornerio.tbapp.models.search

import com.google.gson.annotations.SerializedName

data class CutOffs(
    @SerializedName("isSectionalCutOffsAbsent")
    val isSectionalCutOffsAbsent: Boolean?,
    @SerializedName("isAdminNotified")
    val isAdminNotified: Boolean?,
    @SerializedName("overAll")
    val overAll: OverAll?
)
