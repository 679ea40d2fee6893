/*
 * Gson model holding only the nullable "seo" object.
 */
package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PageProperties(
        @SerializedName("seo")
        val seo: Seo?
)
