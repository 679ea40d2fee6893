package com.dornerio.tbapp.models.tests.state

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonName

/**
 * Kept from shrinking so JSON mapping still works. studentActivityCount reads key
 * "stuActivityCount" and is the only non-null field with no default.
 */
@Keep
data class Data(
    @JsonName("currentQuestion")
    val currentQuestion: String?,
    @JsonName("isActive")
    val isActive: Boolean?,
    @JsonName("isRefresh")
    val isRefresh: Boolean?,
    @JsonName("hasChosenSections")
    val hasChosenSections: Boolean?,
    @JsonName("remT")
    var remT: Int?,
    @JsonName("finalStuLang")
    var finalStuLang: String?,
    @JsonName("isASM")
    var isASM: Boolean?,
    @JsonName("showPassPitch")
    var showPassPitch: Boolean = false,
    @JsonName("stuActivityCount")
    var studentActivityCount: Int,
    @JsonName("pypLimitReached")
    var pypLimitReached:Boolean = false
)
