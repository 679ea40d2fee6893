package app.analytics.events

import androidx.annotation.Keep

/** How a course is about to be paid: the course, where from, the instalments, coupon, discount, total and the chosen plan. */
@Keep
data class CoursePurchaseEventData(
    val title: String,
    val productId: String,
    val screen: String,
    val totalInstalments: String,
    val coupon: String,
    val discount: Double,
    val totalAmount: Double,
    val selectedId: String
)
