package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import unnamed.`ak$f`

/**
 * Same shape as PreRequisites. Either field may be null when the class is built.
 */
@Keep
data class WhyTakeThisCourse(

    @`ak$f`("comments")
    val comments: List<String>?,

    @`ak$f`("text")
    val text: String?

)
