/*
 * Has the same nullable id and title shape as S, as its own type.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class T(
    @SerializedName("id")
    var id: String?,
    @SerializedName("title")
    var title: String?,
)
