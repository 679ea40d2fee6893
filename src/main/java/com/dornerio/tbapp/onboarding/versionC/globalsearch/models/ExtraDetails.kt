package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import unnamed.ak

/**
 * resumableTests and submissions are typed Any?, so reading them needs a runtime type check.
 */
@Keep
data class ExtraDetails(
    @ak.f("registeredData")
    val registeredData: RegisteredData?,
    @ak.f("resumableTests")
    val resumableTests: Any?,
    @ak.f("submissions")
    val submissions: Any?
)
