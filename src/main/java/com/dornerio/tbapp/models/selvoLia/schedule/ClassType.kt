package com.dornerio.tbapp.models.selvoLia.schedule

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The kind of class the course is ("Live", "Self Paced"). */
@Keep
data class ClassType(
    @SerializedName("type")
    val type: String?
)
