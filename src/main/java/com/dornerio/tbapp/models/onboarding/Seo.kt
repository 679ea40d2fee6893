/*
 * Pairs nullable "meta" and "og" objects, reusing the Meta and Og types from the ralneRa.info
 * models.
 */
package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ralneRa.info.Meta
import com.dornerio.tbapp.models.ralneRa.info.Og
import com.google.gson.annotations.SerializedName

@Keep
data class Seo(
        @SerializedName("meta")
        val meta: Meta?,
        @SerializedName("og")
        val og: Og?
)
