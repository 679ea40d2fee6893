package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Same shape as SubjectWiseSyllabus and WhyTakeThisCourse. A null comments list is distinct from
 * an empty one.
 */
@Keep
data class PreRequisites(

    @`ak$f`("comments")
    val comments: List<String>?,

    @`ak$f`("text")
    val text: String?

)
