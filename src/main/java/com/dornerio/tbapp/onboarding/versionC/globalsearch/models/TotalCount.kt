package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import unnamed.ak

/**
 * value is nullable, so a missing count is distinct from a count of zero.
 */
@Keep
data class TotalCount(
    @ak.f("relation")
    val relation: String?,
    @ak.f("value")
    val value: Int?
)
