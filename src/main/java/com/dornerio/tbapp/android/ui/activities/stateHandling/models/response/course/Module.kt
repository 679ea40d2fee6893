/*
 * Wraps a single nullable count object read from the JSON key count.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Module(
    @SerializedName("count")
    val count: Count?
)
