package com.dornerio.tbapp.models.referral.tnc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The referral terms: rows grouped by their type (the heading they sit under). */
@Keep
data class ReferralTnc(
    @SerializedName("rows")
    val rows: List<RowTnc> = emptyList()
)
