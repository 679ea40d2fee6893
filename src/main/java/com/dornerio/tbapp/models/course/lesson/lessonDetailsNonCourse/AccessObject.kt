package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import unnamed.`ak$f`

/**
 * Only wraps Access; both this field and Access.isFree may be null.
 */
@Keep
data class AccessObject(
    @`ak$f`("access")
    var access: Access?
)
