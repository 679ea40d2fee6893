/*
 * Declares the Retrofit endpoints for student and pass data, module registration, payment
 * initiation and logging, subscription validity, Paytm OTP, ecards and Razorpay verification. Two
 * pairs share a path: students/me with and without a projection query, and payment/log with and
 * without a request body. Most POST methods put their map into the query string via QueryMap,
 * while registerModule and initiatePayment serialize their argument as the JSON body.
 */
package com.dornerio.tbapp.payment

import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.events.UserPassDetailsData
import com.dornerio.tbapp.models.payment.events.InitiatePaymentRequestBody
import com.dornerio.tbapp.models.testbookSelect.response.EmptyResponse
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

/**
 * Suspend methods return the parsed body directly; the others return Single for the caller to run.
 */
interface BasePaymentService {

    /**
     * Same endpoint as getStudent, with the caller's string sent as the __projection query value.
     */
    @GET("api/v2/students/me")
    suspend fun getStudentProjected(@Query("__projection") query: String): EventGsonStudent

    @GET("api/v2/students/me")
    suspend fun getStudent(): EventGsonStudent

    /**
     * Unlike the other maps in this interface, this one is serialized as the request body, not the
     * query string.
     */
    @POST("api/v2/students/module-register")
    fun registerModule(@Body jsonObject: HashMap<String, String>): Single<Any>

    @GET("api/v2/students/me/pass-details")
    suspend fun getPassDetails(): UserPassDetailsData

    @POST("api/v1/initiate-payment")
    suspend fun initiatePayment(@Body initiatePaymentUrlRequestBody: InitiatePaymentRequestBody): EmptyResponse

    @POST("api/v2/payment/log")
    fun logPaymentNoBody(@QueryMap params: Map<String, String>): Single<EventGsonPaymentResponse>

    @POST("api/v2/payment/log")
    fun logPayment(@QueryMap params: Map<String, String>, @Body postBody: RequestBody): Single<EventGsonPaymentResponse>

    @POST("api/v2/payment/subscription/validity")
    fun getSubscriptionValidity(@QueryMap param: Map<String, String>): Single<EventGsonPaymentExtendValidity>

    @POST("api/v2/students/me/paytm/validateotp")
    fun validateOtp(@QueryMap params: Map<String, String>): Single<EventPaytmResponse>

    @POST("api/v2/students/me/paytm/generateotp")
    fun generateOtp(@QueryMap params: Map<String, String>): Single<EventGenerateOtpResponse>

    @GET("api/v2/ecards")
    fun getEcards(@QueryMap params: Map<String, String>): Single<EventGetEcardDetails>

    /**
     * All four values travel as query parameters, so the empty strings sent for a null payment
     * still appear as empty parameters.
     */
    @POST("api/v2/payment/razorpay")
    fun razorpayPayment(
        @Query("ismobile") ismobile: String,
        @Query("razorpay_signature") signature: String,
        @Query("razorpay_order_id") orderId: String,
        @Query("razorpay_payment_id") paymentId: String
    ): Single<EventGsonPaymentRazorpay>

}
