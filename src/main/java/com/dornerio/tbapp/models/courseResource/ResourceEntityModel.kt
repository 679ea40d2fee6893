/*
 * Immutable record that pairs a resource type and course with three integer display values.
 */
package com.dornerio.tbapp.models.courseResource

import androidx.annotation.Keep

@Keep
data class ResourceEntityModel(
    val type: ResourceEnum,
    val courseId: String,
    val courseName: String,
    val title: Int,
    val img: Int,
    val bgColor: Int
)
