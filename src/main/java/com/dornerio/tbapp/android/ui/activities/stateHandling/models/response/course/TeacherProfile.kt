package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * All four fields are plain nullable Strings. Experience and subjects are not parsed into numbers
 * or lists.
 */
@Keep
data class TeacherProfile(

    @`ak$f`("bio")
    val bio: String?,

    @`ak$f`("experience")
    val experience: String?,

    @`ak$f`("qualification")
    val qualification: String?,

    @`ak$f`("subjects")
    val subjects: String?

)
