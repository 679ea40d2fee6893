/*
 * Holds a single feature entry whose only field is its type string.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FeatureDetail(
    @SerializedName("type")
    val type: String
)
