package com.dornerio.tbapp.models.selvoLia.schedule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The section of a course that the module list opens on: the course (product) and section, how far
 * the student got, its order and deadline, whether the course is self-paced or premium, and its
 * goal.
 */
@Parcelize
data class SelvoLiaSectionBundle(
    var productId: String? = "",
    var sectionId: String? = "",
    var isSelfPaced: Boolean? = null,
    var percentage: Int = 0,
    var productTitle: String? = "",
    var completeBy: String? = null,
    var orderValue: Int? = 0,
    var sectionName: String? = "",
    var isPremiumCourse: Boolean = false,
    var goalId: String? = null,
    var goalTitle: String? = null
) : Parcelable {
    var isSelfPacedCourse: Boolean?
        get() = isSelfPaced
        set(value) {
            isSelfPaced = value
        }

    @set:JvmName("setPremiumCourseFlag")
    var premiumCourse: Boolean
        get() = isPremiumCourse
        set(value) {
            isPremiumCourse = value
        }

    var productName: String?
        get() = productTitle
        set(value) {
            productTitle = value
        }
}
