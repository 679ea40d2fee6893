/*
 * Robolectric tests for OrderSummaryActivity's receipt page for transaction tx1. Two tests go
 * through openReceipt, which serves a temporary folder through MockWebServer and
 * DataFolderDispatcher, points ServerAddress.SETTING at it and marks the app online. It then
 * launches the activity and hands its decor view to a check lambda. The third test skips the
 * network and writes a RequestResult.Success straight into the fragment's OrderSummaryViewModel.
 * Checks wait with idleUntil for the asynchronous load and call layOut before comparing sizes and
 * positions.
 */
package com.dornerio.tbapp.orderSummary

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.payment.orderSummary.Distribution
import com.dornerio.tbapp.models.payment.orderSummary.GstData
import com.dornerio.tbapp.models.payment.orderSummary.OrderConcern
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails
import com.dornerio.tbapp.network.RequestResult
import orderSummary.OrderSummaryFragment
import orderSummary.OrderSummaryViewModel
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dornerio.tbapp.network.ServerAddress
import java.io.File
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

@RunWith(RobolectricTestRunner::class)
class OrderSummaryActivityTest {

    @get:Rule
    val folder = TemporaryFolder()

    /**
     * Polls until done() holds or 20 s pass. Each round runs the main looper's pending tasks and
     * then sleeps 20 ms so background work can progress. On timeout it returns quietly, and the
     * caller's assertions fail instead.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The receipt of transaction tx1 as a paid student opens it, on the folder's payment log (none: no file). */
    private fun openReceipt(order: String?, check: (View) -> Unit) {
        // The file name joins the log path and the query txn_id=tx1. When order is null no file is
        // written, so that request finds nothing.
        order?.let { File(folder.root, "api/v2/payment/log@txn_id=tx1.json").apply { parentFile!!.mkdirs() }.writeText(it) }
        val dispatcher = DataFolderDispatcher(folder.root).apply { markPaid("api/v2/payment/log") }
        val server = MockWebServer().apply { this.dispatcher = dispatcher; start() }
        // The address is set before the activity is built, so the page's requests reach this
        // server.
        System.setProperty(ServerAddress.SETTING, server.url("/").toString())
        try {
            Online.mark()
            val intent = Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity::class.java).putExtra("transId", "tx1")
            // setup() runs the whole lifecycle up to visible; check gets the window's decor view,
            // that is, the entire page.
            check(Robolectric.buildActivity(OrderSummaryActivity::class.java, intent).setup().get().window.decorView)
        } finally {
            // Clearing the property in finally keeps a failed check from leaving later tests
            // pointed at a server that is shut down.
            System.clearProperty(ServerAddress.SETTING)
            server.shutdown()
        }
    }

    private fun layOut(page: View) {
        // EXACTLY specs of 1080×1920 px followed by layout at the origin give every view a real
        // width, left and top for the geometry assertions.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        page.layout(0, 0, 1080, 1920)
    }

    /** The label beside a figure: the first text of the figure's row, on its left. */
    private fun label(figure: TextView) = ((figure.parent as ViewGroup).getChildAt(0) as TextView)
        .also { assertTrue(it.width > 0 && it.right <= figure.left) }.text.toString()

    @Test
    fun theReceiptLabelsItsFiguresAndShowsItsCoupon() = openReceipt("""{"success":true,"data":{"txn_id":"tx1","status":"success","cost":998,
        "coupons":{"amount":100,"coupon_code":"SAVE10","discount_type":"flat","discount_value":100,"Id":"cp1"},
        "gstData":{"distribution":[{"cost":499,"name":"Maths course","pid":"p1","quantity":1},{"cost":499,"name":"Physics course","pid":"p2","quantity":1}]}}}""") { page ->
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)
        // The ?: 0 treats an adapter that is not yet set as empty.
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        layOut(page)
        // The first row exists as a child only once the list has been laid out.
        val row = list.getChildAt(0)
        val figures = listOf(R.id.order_id_tv, R.id.order_status_tv, R.id.order_coupon_tv, R.id.order_coupon_amount_tv, R.id.order_amount_tv).map { row.findViewById<TextView>(it) }
        // Worked example: cost 998 minus the coupon amount 100 gives 898, shown as "₹898.0"; the
        // coupon shows as "- ₹100.0".
        assertEquals(listOf("tx1", "success", "Coupon SAVE10", "- ₹100.0", "₹898.0"), figures.map { it.text.toString() })
        // Only the ID, status and amount-paid figures are checked for a label; the two coupon
        // figures are not.
        assertEquals(listOf("Order ID", "Status", "Amount paid"), listOf(figures[0], figures[1], figures[4]).map { label(it) })
        figures.forEach { assertTrue(it.isShown && it.width > 0) }
        // The two distribution entries give the nested products list two items.
        assertEquals(2, row.findViewById<RecyclerView>(R.id.order_products_rv).adapter!!.itemCount)
        // The row must span at least 90% of the list (list 1080 px gives row ≥ 972 px). The
        // amount-paid row must sit below the coupon row. The message prints both widths on
        // failure.
        assertTrue("${row.width} ${list.width}", row.width >= list.width * 9 / 10 && (figures[4].parent as View).top > (figures[2].parent as View).top)
    }

    @Test
    fun aReceiptThatFailsToLoadSaysSoOverItsRetry() = openReceipt(null) { page ->
        val error = page.findViewById<ViewGroup>(R.id.empty_state_error_container)
        // With no log file served, the load fails and the error container becomes visible.
        idleUntil { error.isShown }
        layOut(page)
        val message = error.getChildAt(0) as TextView
        val retry = error.findViewById<TextView>(R.id.retry)
        assertEquals(listOf(page.context.getString(R.string.something_went_wrong_please_try_again), page.context.getString(R.string.retry_caps)),
            listOf(message.text.toString(), retry.text.toString()))
        // The retry text must start at or below the message's bottom, so it sits beneath the
        // message.
        assertTrue(message.width > 0 && retry.top >= message.bottom)
    }

    @Test
    fun theOrderIsListedWithItsProductsAndAFailedPaymentGetsItsNote() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity::class.java).putExtra("transId", "tx1")
        // No server is set up here; the activity is only launched so that its fragment gets
        // attached.
        val activity = Robolectric.buildActivity(OrderSummaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as OrderSummaryFragment

        val product = Distribution(null, null, 499f, null, null, "Maths course", "p1", 1, null, null, null, 0.0, emptyList())
        val gst = GstData(18f, null, "g1", 18f, null, 499.0, listOf(product), 0.0, 0.0)
        val order = OrderDetails("tx1", null, "failed", 499.0, null, null, null, gst, 499.0)
        // Writing the result on the view model kept for the fragment drives the page the way a
        // finished load would. The page then gets two rows: the order and the OrderConcern note.
        ViewModelProvider(page).get(OrderSummaryViewModel::class.java).result.value =
            RequestResult.Success(arrayListOf<Any>(order, OrderConcern(true)))
        shadowOf(Looper.getMainLooper()).idle()

        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // measure(0, 0) passes UNSPECIFIED for both sides. The layout at 1000×2000 then makes the
        // RecyclerView bind rows, so findViewHolderForAdapterPosition can return row 0.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val orderRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        val products = orderRow.findViewById<RecyclerView>(R.id.order_products_rv)
        // The single distribution entry gives the nested products list one item.
        assertEquals(1, products.adapter!!.itemCount)
    }
}
