package com.dornerio.tbapp.onboarding.versionC.requestexam.models

import androidx.annotation.Keep
import unnamed.ak

@Keep
data class Data(
    @ak.f("Request Id")
    val requestId: String?
)
