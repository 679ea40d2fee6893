/*
 * Gson payload wrapper whose only field is the nullable current activity.
 */
package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("currentActivity")
    val currentActivity: CurrentActivity?
)
