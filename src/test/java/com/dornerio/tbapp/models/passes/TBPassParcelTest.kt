/*
 * Checks that a TBPass filled with price, coupon and sale fields survives a Parcel round trip. The
 * copy is read back through TBValneTro.CREATOR. A null costAfterDiscount and the nested
 * DynamicCouponBundle also come through.
 */
package com.dornerio.tbapp.models.passes

import android.os.Parcel
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TBPassParcelTest {

    @Test
    fun passReachesTheCheckoutThroughAParcelWithItsPriceCouponAndSaleFields() {
        val pass = TBPass().apply {
            _id = "pass-1"
            title = "Test Pass"
            cost = 499
            oldCost = 999
            couponCode = "SAVE10"
            couponApplied = true
            // Set to null on purpose, so the parcel has to record the absence and give null back
            // rather than a number.
            costAfterDiscount = null
            durationInDays = 365
            isJuspayTrans = true
            itemType = "passPage"
            itemId = ""
            isSelected = true
            // The coupon bundle is nested, so its own fields are written inside the pass and read
            // back in the same order.
            dynamicCouponBundle = DynamicCouponBundle("testbookPass", "passPage", "")
        }

        val parcel = Parcel.obtain()
        pass.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The parcel written by TBPass is read through TBValneTro.CREATOR, so the two must agree
        // field by field.
        val copy = TBValneTro.CREATOR.createFromParcel(parcel)

        assertEquals("pass-1", copy._id)
        assertEquals(499, copy.cost)
        assertEquals(999, copy.oldCost)
        assertEquals("SAVE10", copy.couponCode)
        assertEquals(true, copy.couponApplied)
        assertNull(copy.costAfterDiscount)
        assertEquals(365, copy.durationInDays)
        assertTrue(copy.isJuspayTrans)
        assertEquals("passPage", copy.itemType)
        assertTrue(copy.isSelected)
        assertEquals("testbookPass", copy.dynamicCouponBundle._for)
        // No bytes are left after reading, so the reader consumed exactly what the writer wrote.
        // An extra or missing field on either side would fail here.
        assertEquals(0, parcel.dataAvail())
        parcel.recycle()
    }
}
