/*
 * Reward payload pairing a coupon with a test.
 */
package com.dornerio.tbapp.models.scholarshipTest.courseReward

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest

/**
 * isSkillCourse has no SerializedName key. It defaults to false and, being a var, can be set after
 * parsing.
 */
@Keep
data class SelectRewardItem(
    @SerializedName("coupon")
    val coupon: Coupon,
    @SerializedName("test")
    val test: TestSeriesSectionTest,
    var isSkillCourse: Boolean = false
)
