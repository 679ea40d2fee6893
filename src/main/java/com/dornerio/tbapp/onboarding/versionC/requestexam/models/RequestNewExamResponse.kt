package com.dornerio.tbapp.onboarding.versionC.requestexam.models

import androidx.annotation.Keep
import unnamed.ak

/**
 * Every field is nullable, so callers must cope with any key missing from the response.
 */
@Keep
data class RequestNewExamResponse(
    @ak.f("curTime")
    val curTime: String?,
    @ak.f("data")
    val `data`: Data?,
    @ak.f("message")
    val message: String?,
    @ak.f("success")
    val success: Boolean?
)
