package com.dornerio.tbapp.models.moduleList

import android.os.Parcelable
import com.dornerio.tbapp.models.course.Product
import kotlinx.parcelize.Parcelize

/**
 * Opens the module list of one section of a course: the course (title, productId, its product),
 * the section, whether the course is self-paced and bought, its price, the module the course page
 * was opened on and whether the list is the course page's search, the goal it belongs to, and the
 * course's demo modules (from its demo answer), whose rows open though the course is unbought.
 * The list screens read the course as productName and courseId.
 */
@Parcelize
data class ModuleListBundle(
    val title: String?,
    val productId: String?,
    val sectionId: String?,
    val isSelfPaced: Boolean,
    val isPurchased: Boolean,
    val price: Int,
    val product: Product?,
    val sectionName: String? = null,
    val isSkillCourse: Boolean = false,
    val moduleId: String = "",
    val isCourseSearch: Boolean = false,
    val goalId: String = "",
    val goalTitle: String = "",
    val isDalteVia: Boolean = false,
    val isCourseUnenrolled: Boolean = false,
    val demoModuleIds: List<String> = emptyList()
) : Parcelable {
    val productName: String?
        get() = title

    val courseId: String?
        get() = productId

    val cost: Int
        get() = price
}
