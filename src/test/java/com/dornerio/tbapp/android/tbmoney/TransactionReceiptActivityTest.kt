/*
 * Sends a TransactionRecieptBundle through PaymentModule's payment channel from a plain host
 * activity and waits for the intent this starts, then builds TransactionReceiptActivity from that
 * intent. It checks for a resumed OrderSummaryFragment with its toolbar title, and for one order
 * row carrying the transaction id, the status and one product. The payment log file is written and
 * marked paid before the emit, because the receipt data comes from the MockWebServer.
 */
package com.dornerio.tbapp.android.tbmoney

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppPrefs
import appcontext.AppContextHolder
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.TransactionRecieptBundle
import com.dornerio.tbapp.network.ServerAddress
import com.dornerio.tbapp.payment.PaymentModule
import okhttp3.mockwebserver.MockWebServer
import orderSummary.OrderSummaryFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.DataFolderDispatcher
import server.Online
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TransactionReceiptActivityTest {

    @get:Rule
    val folder = TemporaryFolder()
    private val dispatcher by lazy { DataFolderDispatcher(folder.root) }
    private val server = MockWebServer()

    @Before
    fun startStandIn() {
        server.dispatcher = dispatcher
        server.start()
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        Online.mark()
    }

    @After
    fun stopStandIn() {
        System.clearProperty(ServerAddress.SETTING)
        server.shutdown()
    }

    @Test
    fun aTransactionsReceiptShowsItsOrder() {
        // The distribution has a single product entry, which is why the order row's product list
        // is expected to hold exactly one item.
        File(folder.root, "api/v2/payment/log@txn_id=tx1.json").apply { parentFile!!.mkdirs() }.writeText(
            """{"success":true,"data":{"txn_id":"tx1","status":"success","cost":499.0,"gstData":{"courseGST":18,"_id":"g1",
               "passGST":18,"total":499.0,"distribution":[{"cost":499,"name":"Maths course","pid":"p1","quantity":1,"gst":0,
               "emiInstallments":[]}],"gstAmount":0,"gst":0},"finalCost":0}}"""
        )
        // The payment log is a payment-status path: the stand-in answers it once the test says it was paid.
        dispatcher.markPaid("api/v2/payment/log")
        val app = RuntimeEnvironment.getApplication()
        AppPrefs.init(app)
        AppContextHolder.init(app)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A receipt request on the payment channel; the application's handler opens it.
        PaymentModule.emitPaymentChannelData(Pair(host, TransactionRecieptBundle("tx1")))
        // One 20-second deadline covers both waits below: the started intent and the list's data.
        val deadline = System.currentTimeMillis() + 20_000
        var intent = shadowOf(host).nextStartedActivity
        // The intent may be recorded after the emit returns, so the loop sleeps, idles the main
        // looper and reads the host's shadow again.
        while (intent == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
            intent = shadowOf(host).nextStartedActivity
        }
        val activity = Robolectric.buildActivity(TransactionReceiptActivity::class.java, intent).setup().get()

        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as OrderSummaryFragment
        assertTrue(page.isResumed)
        assertEquals("Order summary", page.requireView().findViewById<TextView>(R.id.toolbar_title_tv).text.toString())
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Waits until the adapter has at least one item; a list with no adapter yet counts as
        // zero.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // measure(0, 0) uses unspecified specs, and layout then gives the list a 1000 by 2000 area
        // so that it creates and binds row 0 before findViewHolderForAdapterPosition looks for it.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val order = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("tx1", order.findViewById<TextView>(R.id.order_id_tv).text.toString())
        assertEquals("success", order.findViewById<TextView>(R.id.order_status_tv).text.toString())
        assertEquals(1, order.findViewById<RecyclerView>(R.id.order_products_rv).adapter!!.itemCount)
    }
}
