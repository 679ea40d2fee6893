package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

@Keep
data class AspectRatio(
        @`ak$f`("height")
        val height: Int,
        @`ak$f`("width")
        val width: Int
)
