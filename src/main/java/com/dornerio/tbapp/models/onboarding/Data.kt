/*
 * Wraps the nullable "targets" list that Gson reads from JSON.
 */
package com.dornerio.tbapp.models.onboarding

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
        @SerializedName("targets")
        val targets: List<Target>?
)
