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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrderSummaryActivityTest {

    @Test
    fun theOrderIsListedWithItsProductsAndAFailedPaymentGetsItsNote() {
        val intent = Intent(RuntimeEnvironment.getApplication(), OrderSummaryActivity::class.java).putExtra("transId", "tx1")
        val activity = Robolectric.buildActivity(OrderSummaryActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.container) as OrderSummaryFragment

        val product = Distribution(null, null, 499f, null, null, "Maths course", "p1", 1, null, null, null, 0.0, emptyList())
        val gst = GstData(18f, null, "g1", 18f, null, 499.0, listOf(product), 0.0, 0.0)
        val order = OrderDetails("tx1", null, "failed", 499.0, null, null, null, gst, 499.0)
        ViewModelProvider(page).get(OrderSummaryViewModel::class.java).result.value =
            RequestResult.Success(arrayListOf<Any>(order, OrderConcern(true)))
        shadowOf(Looper.getMainLooper()).idle()

        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val orderRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        val products = orderRow.findViewById<RecyclerView>(R.id.order_products_rv)
        assertEquals(1, products.adapter!!.itemCount)
    }
}
