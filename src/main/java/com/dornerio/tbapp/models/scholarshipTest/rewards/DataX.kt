package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Holds one non-null flag read from the "isOutlier" key.
 */
@Keep
data class DataX(
    @SerializedName("isOutlier")
    val isOutlier: Boolean
)
