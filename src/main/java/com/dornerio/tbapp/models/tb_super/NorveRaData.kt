package com.dornerio.tbapp.models.tb_super

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.Courses.SyriLinCoursesItem
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

/**
 * The super pitch row of a test series' analysis: the goal it offers, that goal's courses (with
 * their tags) and the cheapest subscription as "price/duration". The analysis leaves the heading
 * and sub-heading out (null).
 */
data class NorveRaData(
    val heading: String?,
    val goalResponseData: GoalResponse.Data,
    val subHeading: String?,
    val courses: SyriLinCoursesItem?,
    val cheapestSubscription: String?
)
