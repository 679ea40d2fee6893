package com.dornerio.tbapp.android.tbmoney

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.TransactionRecieptBundle
import com.dornerio.tbapp.payment.PaymentModule
import orderSummary.OrderSummaryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TransactionReceiptActivityTest {

    @Test
    fun aTransactionsReceiptOpensItsOrderSummaryAndItsNoNetworkState() {
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A receipt request on the payment channel; the application's handler opens it.
        PaymentModule.emitPaymentChannelData(Pair(host, TransactionRecieptBundle("tx1")))
        val deadline = System.currentTimeMillis() + 20_000
        var intent = shadowOf(host).nextStartedActivity
        while (intent == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(host).nextStartedActivity
        }
        val activity = Robolectric.buildActivity(TransactionReceiptActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as OrderSummaryFragment
        assertTrue(page.isResumed)
        assertEquals("tx1", page.requireArguments().getString("transId"))
        assertEquals("Order summary", page.requireView().findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        val noNetwork = page.requireView().findViewById<View>(R.id.empty_state_no_network_container)
        while (noNetwork.visibility != View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.VISIBLE, noNetwork.visibility)
    }
}
