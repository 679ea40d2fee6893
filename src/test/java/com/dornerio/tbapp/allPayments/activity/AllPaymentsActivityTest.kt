package com.dornerio.tbapp.allPayments.activity

import android.view.View
import app.prefs.AppPrefs
import app.payment.card.AllPaymentFragment
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AllPaymentsActivityTest {

    private fun open(model: ToPurchaseModel): AllPaymentFragment {
        AppPrefs.init(RuntimeEnvironment.getApplication())
        val intent = AllPaymentsActivity.createIntent(RuntimeEnvironment.getApplication(), model)
        val activity = Robolectric.buildActivity(AllPaymentsActivity::class.java, intent).setup().get()
        return activity.supportFragmentManager.findFragmentByTag("allPaymentFragment") as AllPaymentFragment
    }

    @Test
    fun thePageShowsTheProductItWasOpenedFor() {
        val page = open(ToPurchaseModel(productId = "c1", title = "Course", productCategory = "selectCourse", cost = 799, oldCost = 999))

        assertEquals("Course", page.binding.tvProductTitle.text.toString())
        assertEquals("₹ 799", page.binding.tvPrice.text.toString())
        assertEquals("20% OFF", page.binding.tvOff.text.toString())
    }

    @Test
    fun aFreeProductIsClaimedInsteadOfPaidFor() {
        val page = open(ToPurchaseModel(productId = "c1", title = "Course", productCategory = "selectCourse", cost = 0, oldCost = 999))

        assertEquals(View.VISIBLE, page.binding.llFree.visibility)
        assertEquals(View.GONE, page.binding.rvPaymentOptions.visibility)
    }
}
