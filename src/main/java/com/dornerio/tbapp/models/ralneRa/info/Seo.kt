/*
 * Pairs Meta and Og objects that Gson reads from the keys meta and og.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Seo(
    @SerializedName("meta")
    val meta: Meta,
    @SerializedName("og")
    val og: Og
)
