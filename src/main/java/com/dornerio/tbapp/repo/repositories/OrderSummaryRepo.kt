/*
 * Fetches one transaction's order summary on the IO dispatcher and turns it into a list of items
 * for the order summary page. Before the list is built, the order details are changed in place:
 * finalCost is set from the cost minus the applied coupons, and the EMI installments are copied
 * onto the first GST distribution. The list always starts with the order details and gains an
 * OrderConcern entry when the status is not "success".
 */
package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.models.payment.orderSummary.OrderConcern
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails
import com.dornerio.tbapp.models.payment.orderSummary.OrderSummaryData
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.network.api.PaymentApi2

/**
 * Repo class for Order Summary page
 */
class OrderSummaryRepo constructor(private val resources: Resources) : BaseRepository() {
    private val orderSummaryService by lazy { retrofit.create(PaymentApi2::class.java) }

    suspend fun getOrderDetail(txId: String) = withContext(ioDispatcher) {
        // Because async is awaited straight away, the call runs as a single sequential request,
        // and any error from it propagates out of getOrderDetail.
        val transactionResponse = async { orderSummaryService.getOrderSummary(txId) }
        transactionResponse.await().let(::buildOrderSummaryItems)
    }

    private fun buildOrderSummaryItems(orderSummaryData: OrderSummaryData): List<Any?> {
        val orderSummaryUIList: MutableList<Any?> = ArrayList()
        val orderDetail: OrderDetails = orderSummaryData.data
        // Both steps change orderDetail, which is the same object added to the list next, so the
        // list carries the updated values.
        calculateFinalCost(orderDetail)
        setDistributionEmiInstallments(orderDetail)
        orderSummaryUIList.add(orderSummaryData.data)
        if (orderDetail.status != "success") {
            val orderConcern = OrderConcern(true)
            orderSummaryUIList.add(orderConcern)
        }
        return orderSummaryUIList
    }

    // Subtracts the applied EMI coupon and regular coupon from the cost, never going below zero
    private fun calculateFinalCost(orderDetail: OrderDetails) {
        orderDetail.apply {
            var amount = cost
            // The EMI coupon counts only when installments exist and its code is non-empty. For
            // example, cost 1000 with an EMI coupon of 200 and a coupon of 900, both with codes,
            // gives -100, which is clamped to 0.
            if (!emiInstallments.isNullOrEmpty() && emiCoupons != null && emiCoupons?.amount!! > 0.0) {
                if (emiCoupons?.couponCode != null && !TextUtils.isEmpty(emiCoupons?.couponCode)) {
                    amount -= emiCoupons?.amount!!
                }
            }
            if (coupons != null && coupons?.amount != 0.0 && coupons?.amount!! > 0.0) {
                if (coupons?.couponCode != null && !TextUtils.isEmpty(coupons?.couponCode)) {
                    amount -= coupons?.amount!!
                }
            }
            finalCost = amount
            if (finalCost < 0) {
                finalCost = 0.0
            }
        }
    }

    private fun setDistributionEmiInstallments(orderDetail: OrderDetails) {
        val emiInstallments = orderDetail.emiInstallments
        if (!emiInstallments.isNullOrEmpty() && orderDetail.gstData.distributions.isNotEmpty()) {
            // Only the first distribution receives a copy of the installments; any other
            // distributions are left unchanged.
            orderDetail.gstData.distributions[0].emiInstallments = emiInstallments.toList()
        }
    }
}
