/*
 * Marketing data on previous winners: an attended string, a list of image strings and a scholsWon
 * string, all nullable.
 */
package com.dornerio.tbapp.models.scholarshipTest.marketing

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrevWinners(
    @SerializedName("attended")
    val attended: String?,
    @SerializedName("images")
    val images: List<String>?,
    @SerializedName("scholsWon")
    val scholsWon: String?
)
