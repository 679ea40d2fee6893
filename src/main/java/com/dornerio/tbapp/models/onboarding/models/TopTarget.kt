package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import unnamed.`ak$f`

@Keep
data class TopTarget (
    @`ak$f`("id"   ) val id    : String?,
    @`ak$f`("title") val title : String?
)
