/*
 * Wraps the targets list, so the JSON nests as results.targets.
 */
package com.dornerio.tbapp.models.tests.pypSubmodule.Target

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Results(
    @SerializedName("targets")
    val targets: List<Target>?
)
