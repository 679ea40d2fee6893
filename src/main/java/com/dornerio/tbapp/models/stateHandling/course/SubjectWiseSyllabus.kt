package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Same shape as PreRequisites and WhyTakeThisCourse; either field may be null.
 */
@Keep
data class SubjectWiseSyllabus(
    @`ak$f`("comments")
    val comments: List<String>?,
    @`ak$f`("text")
    val text: String?
)
