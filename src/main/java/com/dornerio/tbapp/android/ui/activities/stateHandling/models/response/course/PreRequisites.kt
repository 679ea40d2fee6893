/*
 * Holds a course's prerequisites as Gson decodes them: one text block plus a list of comment
 * strings.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PreRequisites(

    @SerializedName("comments")
    val comments: List<String>?,

    @SerializedName("text")
    val text: String?

)
