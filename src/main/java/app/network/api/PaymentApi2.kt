/*
 * Retrofit suspend calls for the transaction list under students/me, paged by skip and limit with
 * 15 per page by default, and for one order summary looked up by txn_id.
 */
package app.network.api

import com.dornerio.tbapp.models.payment.orderSummary.OrderSummaryData
import com.dornerio.tbapp.models.payment.transaction.TransactionData
import retrofit2.http.GET
import retrofit2.http.Query

interface PaymentApi2 {
    @GET("/api/v2/students/me/transactions")
    suspend fun getAllTransactions(
        @Query("__projection") __projection: String? = "",
        @Query("skip") skip: Int = 0,
        @Query("limit") limit: Int = 15
    ): TransactionData


    @GET("/api/v2/payment/log")
    suspend fun getOrderSummary(@Query("txn_id") id: String): OrderSummaryData
}
