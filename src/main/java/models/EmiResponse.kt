package models

import com.dornerio.tbapp.models.course.CourseResponse

/**
 * What the EMI page shows for one course (or one of its plans): the rows of its list, the plan's
 * price against the course's old price, how often it is paid, and the course to pay for.
 */
data class EmiResponse(
    val instalments: List<Any>,
    val price: Double,
    val oldPrice: Int,
    val percentOff: Int,
    val frequency: String,
    val courseResponse: CourseResponse?
)
