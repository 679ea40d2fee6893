/*
 * Collects exam statistics from JSON: integer counts plus nested PypCount and VariantCount objects
 * and a per-year YearWisePypCount list, each bound by SerializedName.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Stats(
    @SerializedName("popularity")
    val popularity: Int,
    @SerializedName("pypCount")
    val pypCount: PypCount,
    @SerializedName("studentCount")
    val studentCount: Int,
    @SerializedName("variantCount")
    val variantCount: VariantCount,
    @SerializedName("yearWisePypCount")
    val yearWisePypCount: List<YearWisePypCount>
)
