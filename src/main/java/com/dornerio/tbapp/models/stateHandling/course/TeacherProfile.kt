/*
 * Holds four text fields that Gson reads from matching keys; subjects is one String, so a JSON
 * array under that key would make the parse fail.
 */
package com.dornerio.tbapp.models.stateHandling.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TeacherProfile(
        @SerializedName("bio")
        val bio: String?,
        @SerializedName("experience")
        val experience: String?,
        @SerializedName("qualification")
        val qualification: String?,
        @SerializedName("subjects")
        val subjects: String?
)
