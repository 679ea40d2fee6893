package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import unnamed.ak

/**
 * success is a nullable Boolean, so null counts as neither true nor false.
 */
@Keep
data class SearchResult(
    @ak.f("curTime")
    val curTime: String?,
    @ak.f("data")
    val data: Data?,
    @ak.f("message")
    val message: String?,
    @ak.f("success")
    val success: Boolean?
)
