/*
 * Gson-mapped pair of integer height and width values read from same-named JSON keys.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AspectRatio(
        @SerializedName("height")
        val height: Int,
        @SerializedName("width")
        val width: Int
)
