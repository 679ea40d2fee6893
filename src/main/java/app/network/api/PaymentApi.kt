/*
 * Groups the payment calls: EMI creation, UPI and card checks, partner info, JusPay auth and
 * status reporting, and order logging. All of them are suspend functions, so a failed HTTP status
 * surfaces as an exception. Null query values are dropped from the request instead of being sent
 * empty, which matters for the many nullable ids here.
 */
package app.network.api

import app.query.shapes.JuspayAuth
import app.query.shapes.PaymentOptions
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.PaymentPartnerInfoResponse
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.ProductOrderResponse
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.models.payment.instalment.EMICreateResponse
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayAuthResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * API endpoints for payment-related operations
 */
interface PaymentApi {
    /**
     * This is the only call here that sends a request body. Every other call puts its data in the
     * query string.
     */
    @POST("api/v1/emi")
    suspend fun postEmi(
        @Body emiRequestBody: EMIRequestBody
    ): EMICreateResponse

    @GET("/api/v1/payment/upi-validate")
    suspend fun validateUpi(
        @Query("vpa") upi: String?,
        @Query("__projection") projection: String
    ): ValidateUPIResponse

    @GET("api/v1/payment/card-details")
    suspend fun getCardDetails(
        @Query("code") code: String?,
        @Query("__projection") projection: String?
    ): CardMetaResponse

    /**
     * The partners parameter carries the argument named selectedPayOptionId. The projection
     * defaults to PaymentOptions.projection.
     */
    @GET("api/v1/payment/partner-info")
    suspend fun getPartnerInfo(
        @Query("code") code: String,
        @Query("productId") productId: String,
        @Query("payMode") payMode: String?,
        @Query("partners") selectedPayOptionId: String,
        @Query("__projection") projection: String = PaymentOptions.projection
    ): PaymentPartnerInfoResponse

    /**
     * Shares api/v2/payment/log with logProductOrder. This variant sends only the base order
     * fields and requires a non-null coupon. The other variant adds the payment provider card
     * fields and a projection.
     */
    @POST("api/v2/payment/log")
    suspend fun logFreeProductOrder(
        @Query("products") productId: String,
        @Query("itemType") itemType: String,
        @Query("coupon") couponCode: String,
        @Query("pg") eventPP: String,
        @Query("ip") ip: String?,
        @Query("gaId") gaId: String?,
        @Query("ismobile") isMobile: Boolean
    ): FreeProductOrderResponse

    @GET("api/v1/students/juspay-auth")
    suspend fun getJusPayAuthDetails(
        @Query("__projection") projection: String = JuspayAuth.PROJECTION
    ): JusPayAuthResponse

    /**
     * The app's order id and the JusPay order id go out together with the reported status. All of
     * them are query values on a POST that has no body.
     */
    @POST("api/v2/payment/juspay")
    suspend fun postJusPayPaymentStatus(
        @Query("order_id") orderId: String,
        @Query("juspay_order_id") juspayOrderId: String,
        @Query("status") paymentStatus: String,
        @Query("__projection") projection: String
    ): PaymentStatusResponse


    /**
     * ppCardType, ppCardBank, ppCardBrand and paymentsEmi are required non-null strings, while a
     * null coupon is simply left out.
     */
    @POST("api/v2/payment/log")
    suspend fun logProductOrder(
        @Query("products") productId: String,
        @Query("itemType") itemType: String,
        @Query("coupon") couponCode: String?,
        @Query("pg") eventPP: String,
        @Query("ip") ip: String?,
        @Query("gaId") gaId: String?,
        @Query("ismobile") isMobile: Boolean,
        @Query("ppid") ppId: String,
        @Query("ppCardType") ppCardType: String,
        @Query("ppCardBank") ppCardBank: String,
        @Query("ppCardBrand") ppCardBrand: String,
        @Query("paymentsEmi") paymentsEmi: String,
        @Query("__projection") projection: String
    ): ProductOrderResponse
}
