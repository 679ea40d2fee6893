package events

import androidx.annotation.Keep

/**
 * What a faculty coupon promo event carries: the goal, the coupon, the course (masterclass series)
 * and entity it was shown on, what the student did, the group tag, and the promo.
 */
@Keep
data class PromoAnalyticsParams(
    val goalID: String,
    val couponCode: String,
    val courseName: String,
    val courseID: String,
    val entityID: String,
    val entityName: String,
    val eventName: String,
    val groupTagName: String,
    val groupTagID: String,
    val promoDescription: String,
    val promoID: String
)
