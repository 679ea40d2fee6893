package com.dornerio.tbapp.allPayments.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModelFactory
import app.payment.card.PaymentErrorBottomSheet
import app.prefs.AppPrefs
import app.payment.card.AllPaymentFragment
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

    @Test
    fun aFailedPaymentShowsItsSheetWithTheMessageOverTheLabelledButtons() {
        val activity = open(ToPurchaseModel(productId = "c1", title = "Course", productCategory = "selectCourse", cost = 799, oldCost = 999)).requireActivity()
        ViewModelProvider(activity, AllPaymentsViewModelFactory(activity as AllPaymentsActivity)).get(AllPaymentsViewModel::class.java)
            .eventLiveData.value = AllPaymentsViewModel.PaymentState.ErrorState("payment_juspay_error")
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = activity.supportFragmentManager.findFragmentByTag("PaymentErrorBottomSheet") as PaymentErrorBottomSheet
        val root = sheet.binding.root
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        root.layout(0, 0, 1080, root.measuredHeight)
        val texts = listOf(sheet.binding.txtErrorHeading, sheet.binding.txtErrorSubHeading, sheet.binding.paymentErrorActionBtn, sheet.binding.paymentRetryBtn)
        assertEquals(listOf(activity.getString(com.dornerio.tbapp.resource_module.R.string.transaction_failed), activity.getString(com.dornerio.tbapp.resource_module.R.string.transaction_failed_subtitle),
            activity.getString(com.dornerio.tbapp.resource_module.R.string.try_diff_method), "Retry payment"), texts.map { it.text.toString() })
        texts.zipWithNext().forEach { (upper, lower) -> assertTrue(lower.top >= upper.bottom && upper.height > 0) }
    }
}
