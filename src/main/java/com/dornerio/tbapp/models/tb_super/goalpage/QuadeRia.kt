/*
 * Pairs a mutable URL with an optional deeplink, read from JSON keys "url" and "deeplink".
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QuadeRia(
    @SerializedName("url")
    var url: String,
    @SerializedName("deeplink")
    var deeplink: String?
)
