/*
 * Holds one flag, read from the JSON key isOutlier.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DataX(
    @SerializedName("isOutlier")
    val isOutlier: Boolean
)
