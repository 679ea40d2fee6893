/*
 * Holds the inner payload of a test-state response as a Gson-mapped data class, with each property
 * bound to a fixed JSON key through @SerializedName.
 */
package com.dornerio.tbapp.models.tests.state

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("currentQuestion")
    val currentQuestion: String?,
    @SerializedName("isActive")
    val isActive: Boolean?,
    @SerializedName("isRefresh")
    val isRefresh: Boolean?,
    @SerializedName("hasChosenSections")
    val hasChosenSections: Boolean?,
    @SerializedName("remT")
    var remT: Int?,
    @SerializedName("finalStuLang")
    var finalStuLang: String?,
    @SerializedName("isASM")
    var isASM: Boolean?,
    @SerializedName("showPassPitch")
    var showPassPitch: Boolean = false,
    @SerializedName("stuActivityCount")
    var studentActivityCount: Int,
    @SerializedName("pypLimitReached")
    var pypLimitReached:Boolean = false
)
