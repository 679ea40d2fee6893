package com.dornerio.tbapp.onboarding.versionC.globalsearch.models

import androidx.annotation.Keep
import unnamed.ak

/**
 * Both fields are typed Any?, so readers must check the runtime type before use.
 */
@Keep
data class RegisteredData(
    @ak.f("registeredQuizzes")
    val registeredQuizzes: Any?,
    @ak.f("registeredTests")
    val registeredTests: Any?
)
