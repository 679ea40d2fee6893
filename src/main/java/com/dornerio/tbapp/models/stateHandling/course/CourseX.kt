package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import unnamed.JsonField

@Keep
data class CourseX(
    @JsonField("id")
    val id: String?,
    @JsonField("name")
    val name: String?
)
