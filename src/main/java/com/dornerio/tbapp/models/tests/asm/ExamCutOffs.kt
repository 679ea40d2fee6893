/*
 * Carries an exam's cut-off data read from JSON: one overall cut-off, a list of sectional cut-offs
 * and two flags.
 */
package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ExamCutOffs (

    @SerializedName("isAdminNotified") val isAdminNotified : Boolean?,
    @SerializedName("isSectionalCutOffsAbsent") val isSectionalCutOffsAbsent : Boolean?,
    @SerializedName("overAll") val overAll : OverAll?,
    @SerializedName("sectional") val sectional : List<Sectional>?
)
