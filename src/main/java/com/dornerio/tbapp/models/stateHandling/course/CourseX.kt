package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonField

@Keep
data class CourseX(
    @JsonField("id")
    val id: String?,
    @JsonField("name")
    val name: String?
)
