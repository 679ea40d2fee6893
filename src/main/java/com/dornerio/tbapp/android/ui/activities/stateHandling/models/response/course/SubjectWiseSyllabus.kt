package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Same fields as PreRequisites. Either may be null, so check comments before iterating it.
 */
@Keep
data class SubjectWiseSyllabus(

    @`ak$f`("comments")
    val comments: List<String>?,

    @`ak$f`("text")
    val text: String?

)
