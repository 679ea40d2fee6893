package com.dornerio.tbapp.android.selvoLia.dashboard

/** Which coupons the coupon screen offers: the chosen offer, for the course in the filters. */
data class CouponSelectV2Dto(
    val offerInfo: String?,
    val availableFilters: AvailableFiltersDto,
    val metaInfo: MetaInfoDto
)

/** The coupon screen's filter: the coupons of this course. */
data class AvailableFiltersDto(val courseId: String)

/** Extra details the coupon screen is told (none for the dashboard). */
class MetaInfoDto

fun getCouponSelectV2Dto(
    offerInfo: String?,
    availableFilters: AvailableFiltersDto,
    metaInfo: MetaInfoDto
): CouponSelectV2Dto = CouponSelectV2Dto(offerInfo, availableFilters, metaInfo)
