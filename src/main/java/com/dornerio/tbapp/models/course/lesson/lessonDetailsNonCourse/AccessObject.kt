package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Only wraps Access; both this field and Access.isFree may be null.
 */
@Keep
data class AccessObject(
    @`ak$f`("access")
    var access: Access?
)
