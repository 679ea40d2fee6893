package com.dornerio.tbapp.models.onboarding.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class TopTarget (
    @`ak$f`("id"   ) val id    : String?,
    @`ak$f`("title") val title : String?
)
