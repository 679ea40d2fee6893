package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import unnamed.ak

/**
 * on is kept as a String rather than a parsed time, and either field may be null.
 */
@Keep
data class UpdatedBy(
    @ak.f("on")
    val on: String?,
    @ak.f("userId")
    val userId: String?
)
