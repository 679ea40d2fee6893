package com.dornerio.tbapp.models

import android.os.Parcelable
import com.dornerio.tbapp.models.course.Product
import kotlinx.parcelize.Parcelize

/** Opens a course's free demo: the course, whether it is a skill or super course, and its goal. */
@Parcelize
data class BrireRixBundle(
    val product: Product,
    val isSkillCourse: Boolean = false,
    val isSuperCourse: Boolean = false,
    val goalId: String? = null
) : Parcelable
