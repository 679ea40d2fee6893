package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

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
