package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Fields are nullable strings; subjects stays one string, not a list.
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
