package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both meta and og can be null; readers must check each one.
 */
@Keep
data class Seo(
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("og")
        val og: Og?
)
