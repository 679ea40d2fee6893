package com.dornerio.tbapp.models.referral.tnc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A row of the referral terms: its heading (type), whether it is a main row ("1") and its text. */
@Keep
data class RowTnc(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("rowType")
    val rowType: String = "",
    @SerializedName("value")
    val value: String = ""
)
