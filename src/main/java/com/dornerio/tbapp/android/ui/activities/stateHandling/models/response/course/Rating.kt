/*
 * Holds a rating decoded by Gson as two nullable doubles; a missing JSON key leaves that field
 * null, not zero.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Rating(

    @SerializedName("actual")
    val actual: Double?,

    @SerializedName("value")
    val value: Double?

)
