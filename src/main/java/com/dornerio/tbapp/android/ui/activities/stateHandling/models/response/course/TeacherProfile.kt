/*
 * Holds a teacher's profile decoded by Gson, where every field, even experience and subjects, is
 * one nullable string that callers format themselves.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course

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
