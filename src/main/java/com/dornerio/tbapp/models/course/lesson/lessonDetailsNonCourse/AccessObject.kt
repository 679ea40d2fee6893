/*
 * Outer JSON object holding an access block, which is null when the key is absent.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessObject(
    @SerializedName("access")
    var access: Access?
)
