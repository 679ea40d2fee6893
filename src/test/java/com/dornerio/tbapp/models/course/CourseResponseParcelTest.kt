/*
 * Checks that a CourseResponse parsed from server JSON still holds its product details after a
 * Parcel round trip. It also checks the checkout fields that are set after parsing: coupon, price
 * without coupon and item type. The product's target lists are checked in their derived forms.
 */
package com.dornerio.tbapp.models.course

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CourseResponseParcelTest {

    @Test
    fun courseReachesThePaymentScreenThroughAParcelWithItsProductPriceAndCoupon() {
        val json = """{"success":true,"curTime":"2026-01-01T00:00:00Z","data":{"hasPurchased":false,
            "product":{"_id":"c1","titles":"Course One","cost":1999,"oldCost":2999,
            "target":[{"_id":"t1","title":"Exam A"},{"_id":"t2","title":"Exam B"}],
            "targetGroup":[{"_id":"g1","title":"Group"}],
            "targetSuperGroup":[{"_id":"s1","title":"Super"}]}}}"""
        // These four fields are not in the JSON, so the test sets them by hand and then checks
        // that the parcel carries them too.
        val course = Gson().fromJson(json, CourseResponse::class.java).apply {
            couponCode = "SAVE10"
            priceWithoutCoupon = 2499
            itemId = "c1"
            itemType = "selectCourse"
        }

        val parcel = Parcel.obtain()
        course.writeToParcel(parcel, 0)
        // The write leaves the parcel positioned at its end. Rewinding to 0 lets createFromParcel
        // read from the first byte.
        parcel.setDataPosition(0)
        val copy = CourseResponse.CREATOR.createFromParcel(parcel)
        parcel.recycle()

        val product = copy.data.product
        assertEquals("c1", product.id)
        assertEquals("Course One", product.titles)
        assertEquals(1999, product.cost)
        // The ids of the two targets, t1 and t2, come back joined with a comma and no space.
        assertEquals("t1,t2", product.targetIDString)
        assertEquals("g1", product.targetGroupIDString)
        // For the super group the title is exposed, not the id, so "Super" is expected rather than
        // s1.
        assertEquals("Super", product.superGroupTitleString)
        assertEquals("SAVE10", copy.couponCode)
        assertEquals(2499, copy.priceWithoutCoupon)
        assertEquals("selectCourse", copy.itemType)
    }
}
