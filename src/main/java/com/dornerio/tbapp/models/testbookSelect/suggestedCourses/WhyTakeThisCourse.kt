package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A section of a course's description; text and comments come in no fixed shape.
 */
@Keep
data class WhyTakeThisCourse(
    @SerializedName("text")
    val text: Any? = null,
    @SerializedName("comments")
    val comments: Any? = null
)
