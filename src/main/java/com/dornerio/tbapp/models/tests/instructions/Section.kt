/*
 * Maps one test section from JSON with Gson, each property bound to the key in its SerializedName,
 * so the key "SNo" fills sNo; every field is nullable, so an absent key leaves null.
 */
package com.dornerio.tbapp.models.tests.instructions

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming or removing the class and fields that Gson reads by
 * reflection.
 */
@Keep
data class Section(
    @SerializedName("instructions")
    val instructions: Any?,
    @SerializedName("isMAMCQOnly")
    val isMAMCQOnly: Boolean?,
    @SerializedName("isQualifyingSection")
    val isQualifyingSection: Boolean?,
    @SerializedName("maxM")
    val maxM: Int?,
    @SerializedName("minM")
    val minM: Int?,
    @SerializedName("qCount")
    val qCount: Int?,
    @SerializedName("SNo")
    val sNo: Int?,
    @SerializedName("time")
    val time: Int?,
    @SerializedName("title")
    val title: String?
)
