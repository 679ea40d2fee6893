package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import unnamed.`ak$f`

@Keep
data class AspectRatio(
        @`ak$f`("height")
        val height: Int,
        @`ak$f`("width")
        val width: Int
)
