/*
 * Pairs a nested Module and a Rating, each parsed by Gson and null when its key is absent.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Summary(
    @SerializedName("module")
    val module: Module?,
    @SerializedName("rating")
    val rating: Rating?
)
