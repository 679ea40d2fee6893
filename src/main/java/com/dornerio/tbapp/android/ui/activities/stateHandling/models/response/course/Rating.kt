package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both values are nullable Doubles, so check each for null before comparing or formatting.
 */
@Keep
data class Rating(

    @`ak$f`("actual")
    val actual: Double?,

    @`ak$f`("value")
    val value: Double?

)
