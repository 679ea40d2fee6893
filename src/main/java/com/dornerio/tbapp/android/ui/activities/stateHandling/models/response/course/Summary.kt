package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both nested objects may be null, so reading a rating value takes two null checks.
 */
@Keep
data class Summary(

    @`ak$f`("module")
    val module: Module?,

    @`ak$f`("rating")
    val rating: Rating?

)
