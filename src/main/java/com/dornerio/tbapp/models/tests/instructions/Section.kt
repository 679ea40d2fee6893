package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Every field is nullable and instructions is Any?, so callers must handle null counts, marks and
 * time.
 */
@Keep
data class Section(
    @`ak$f`("instructions")
    val instructions: Any?,
    @`ak$f`("isMAMCQOnly")
    val isMAMCQOnly: Boolean?,
    @`ak$f`("isQualifyingSection")
    val isQualifyingSection: Boolean?,
    @`ak$f`("maxM")
    val maxM: Int?,
    @`ak$f`("minM")
    val minM: Int?,
    @`ak$f`("qCount")
    val qCount: Int?,
    @`ak$f`("SNo")
    val sNo: Int?,
    @`ak$f`("time")
    val time: Int?,
    @`ak$f`("title")
    val title: String?
)
