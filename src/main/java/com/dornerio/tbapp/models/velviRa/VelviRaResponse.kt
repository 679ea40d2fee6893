/*
 * Bundles a required course response with optional demo, student, pass, callback-status, goal and
 * coupon data, an untyped item list and an enrollment flag. label, goalResponse and coupons are
 * var, so they can be set after construction; goalResponse and coupons default to null.
 */
package com.dornerio.tbapp.models.velviRa

import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.BrireRixResponse
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonTBPasses
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

data class VelviRaResponse(
    val courseResponse: CourseResponse,
    val brireRixResponse: BrireRixResponse?,
    val student: EventGsonStudent?,
    val tbPasses: EventGsonTBPasses?,
    val itemList: List<Any>,
    val isEnrollmentOver: Boolean,
    val requestCallbackStatusResponse: RequestCallbackStatusResponse?,
    var label: String?,
    var goalResponse: GoalResponse? = null,
    var coupons: DynamicCouponResponse? = null
)
