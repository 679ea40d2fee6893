package com.dornerio.tbapp.models.velviRa

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Opens the course selling screen for a course (courseId), with a coupon to apply and the screen
 * it was opened from.
 */
@Parcelize
data class VelviRaStartParams(
    val courseId: String,
    val showText: Boolean,
    val couponCode: String = "",
    val isSkillCourse: Boolean = false,
    val from: String = ""
) : Parcelable
