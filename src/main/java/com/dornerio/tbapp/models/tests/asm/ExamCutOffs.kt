package com.dornerio.tbapp.models.tests.asm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Every field is nullable, so callers must handle each being null.
 */
@Keep
data class ExamCutOffs (

    @`ak$f`("isAdminNotified") val isAdminNotified : Boolean?,
    @`ak$f`("isSectionalCutOffsAbsent") val isSectionalCutOffsAbsent : Boolean?,
    @`ak$f`("overAll") val overAll : OverAll?,
    @`ak$f`("sectional") val sectional : List<Sectional>?
)
