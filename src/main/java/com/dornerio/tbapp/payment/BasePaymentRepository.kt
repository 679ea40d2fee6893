/*
 * Builds request parameters for the payment flows and sends them through the Retrofit
 * BasePaymentService, handing enrollment and pass lookups to CourseRepository and TbPassRepo. Most
 * purchase methods fill a fresh HashMap with item identifiers, ismobile "true", the stored IP
 * address and advertising id, then send it through postPayment to the payment log endpoint as
 * query parameters. payForProducts (with Paytm data) and payForGroupPass instead attach a JSON
 * body through logPayment. Suspend methods run on ioDispatcher from BaseRepository, while Single
 * methods send nothing until the caller subscribes.
 */
package com.dornerio.tbapp.payment

import android.content.res.Resources
import android.text.TextUtils
import app.prefs.AppPrefs
import com.razorpay.PaymentData
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.payment.events.InitiatePaymentRequestBody
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tbpass.GroupPass
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.repo.repositories.CourseRepository
import com.dornerio.tbapp.repo.repositories.TbPassRepo
import io.reactivex.Single
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import java.util.HashMap

class BasePaymentRepository(resources: Resources): BaseRepository() {

    /**
     * Built from the retrofit instance inherited from BaseRepository; every network call in this
     * class goes through it.
     */
    private var api: BasePaymentService = retrofit.create(BasePaymentService::class.java)
    private val courseRepository = CourseRepository(resources)
    private var passRepository = TbPassRepo(resources)

    fun getTbPass(): Single<EventGsonTBPass> {
        return passRepository.observeTbPass()
    }

    companion object {
        /**
         * Sent as "pg" by the coupon, ecard, group pass, product and item flows; payForProducts
         * sends PG_CODE_ALTERNATE, and payForTest sends no pg key at all.
         */
        private const val PG_CODE_PRIMARY = "0"
        private const val PG_CODE_ALTERNATE = "2"
        /**
         * Key for the stored IP address; payForProduct and payForItem put it under the literal key
         * "ip_address" instead.
         */
        private const val IP_PARAM = "ip"
    }

    /**
     * Suspend calls switch to ioDispatcher. Calls returning Single are handed back unsubscribed.
     */
    suspend fun getStudentData() =
        withContext(ioDispatcher) {
            api.getStudent()
        }

    suspend fun getStudentPassData() =
        withContext(ioDispatcher) {
            api.getPassDetails()
        }

    fun getCourseEnrollment(courseId: String): Single<Enroll> {
        return courseRepository.getEnrollment(courseId)
    }

    fun registerModule(params: HashMap<String, String>): Single<Any> {
        return api.registerModule(params)
    }

    fun payForTest(testId: String): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>()
        params["ismobile"] = "true"
        params["tests"] = testId
        params[IP_PARAM] = AppPrefs.ipAddress
        params["gaId"] = AppPrefs.aaid

        return postPayment(params)
    }

    suspend fun sendInitiatePaymentEvent(initiatePaymentRequestBody: InitiatePaymentRequestBody) =
        withContext(ioDispatcher) {
            api.initiatePayment(initiatePaymentRequestBody)
        }

    //coupon, courseId, bookId
    fun payWithCoupon(coupon: String, courseId: String, bookId: String): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>()
        params["coupon"] = coupon
        params["courseId"] = courseId
        params["bookId"] = bookId
        params["ismobile"] = "true"
        params["pg"] = PG_CODE_PRIMARY
        params[IP_PARAM] = AppPrefs.ipAddress
        params["gaId"] = AppPrefs.aaid
        return postPayment(params)
    }

    fun payForEcardProducts(coupon: String, productIds: Array<String>): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>()
        params["coupon"] = coupon
        // The product ids become one string through DateUtils3.join, so the separator is whatever
        // that helper uses, not necessarily the comma used in payForProducts.
        params["ecardProducts"] = DateUtils3.join(productIds)
        params["ismobile"] = "true"
        params["pg"] = PG_CODE_PRIMARY
        params[IP_PARAM] = AppPrefs.ipAddress
        params["gaId"] = AppPrefs.aaid
        return postPayment(params)
    }

    /**
     * Nullable coupon, livetestId and tests are left out of the map when null rather than sent as
     * empty values.
     */
    fun payForProducts(livetestId: String?, coupon: String?, coins: Int, products: Array<String>, tests: Array<out String?>?, transaction: String, paytmData: String?): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>()
        if (coupon != null)
            params["coupon"] = coupon
        if (livetestId != null)
            params["livetestid"] = livetestId
        // Coins always go as a decimal string, so 0 is sent as "0".
        params["coins"] = "" + coins
        params["txnId"] = transaction
        // Products are comma-joined, e.g. ["a", "b"] becomes "a,b"; an empty array gives an empty
        // value.
        params["products"] = TextUtils.join(",", products)
        if (tests != null)
            params["tests"] = TextUtils.join(",", tests)
        params["ismobile"] = "true"
        params["pg"] = PG_CODE_ALTERNATE
        // With null or empty paytmData the ip and gaId are added and the map goes without a body;
        // otherwise ip and gaId are not added and the Paytm string becomes the JSON body.
        return if (TextUtils.isEmpty(paytmData))
            run {
                params[IP_PARAM] = AppPrefs.ipAddress
                params["gaId"] = AppPrefs.aaid
                postPayment(params)
            } else {
            val reqBodyString = paytmData
            val body = reqBodyString?.let { RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), it) }
            // The non-null assertion holds here because a non-empty paytmData is non-null, so the
            // let block always produced a body.
            postPaymentLog(params, body!!)
        }
    }

    fun validatePaytmOtp(otp: String): Single<EventPaytmResponse> {
        val params = HashMap<String, String>()
        params["otp"] = otp
        return api.validateOtp(params)
    }

    fun getEcardDetails(coupon: String): Single<EventGetEcardDetails> {
        val params = HashMap<String, String>()
        params["code"] = coupon
        return api.getEcards(params)
    }

    /**
     * Shared by most pay methods; the whole map goes into the query string of a POST with no body.
     */
    fun postPayment(params: HashMap<String, String>): Single<EventGsonPaymentResponse> {
        return api.logPaymentNoBody(params)
    }

    fun payForGroupPass(groupPass: GroupPass): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>()
        params["products"] = groupPass.id
        params["ismobile"] = "true"
        params["pg"] = PG_CODE_PRIMARY
        // The group purchase info's string form is the JSON body, and this flow adds no ip or gaId
        // parameters.
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), groupPass.groupPurchaseInfo.toString())
        return api.logPayment(params, body)
    }

    fun payForProduct(productId: String, coupon: String?): Single<EventGsonPaymentResponse>? {
        val params = HashMap<String, String>()
        params["products"] = productId
        params["ismobile"] = "true"
        // A null coupon is sent as an empty string, so the key is always present, unlike
        // payForProducts which omits it.
        params["coupon"] = coupon ?: ""
        params["pg"] = PG_CODE_PRIMARY
        params["ip_address"] = AppPrefs.ipAddress
        params["gaId"] = AppPrefs.aaid
        return postPayment(params)
    }

    fun payForItem(productId: String, coupon: String?, itemId: String, itemType: String): Single<EventGsonPaymentResponse> {
        val params = HashMap<String, String>()
        params["products"] = productId
        params["ismobile"] = "true"
        params["coupon"] = coupon ?: ""
        params["pg"] = PG_CODE_PRIMARY
        params["ip_address"] = AppPrefs.ipAddress
        params["itemId"] = itemId
        params["itemType"] = itemType
        params["gaId"] = AppPrefs.aaid
        return postPayment(params)
    }

    private fun postPaymentLog(params: HashMap<String, String>, postBody: RequestBody): Single<EventGsonPaymentResponse> {
        return api.logPayment(params, postBody)
    }

    fun verifyRazorpayPayment(paymentData: PaymentData?): Single<EventGsonPaymentRazorpay> {
        // A null paymentData still makes the call, with empty strings for signature, order id and
        // payment id.
        val signature = if (paymentData == null) "" else paymentData.signature
        val orderId = if (paymentData == null) "" else paymentData.orderId
        val paymentId = if (paymentData == null) "" else paymentData.paymentId
        return api.razorpayPayment("true", signature, orderId, paymentId)
    }

    fun extendValidity(): Single<EventGsonPaymentExtendValidity> {
        val param = HashMap<String, String>()
        // The client value is fixed to "android"; the request takes no other input.
        param["client"] = "android"
        return api.getSubscriptionValidity(param)
    }

    fun generatePaytmOtp(phoneNo: String): Single<EventGenerateOtpResponse> {
        val param = HashMap<String, String>()
        param["mobile"] = phoneNo
        return api.generateOtp(param)
    }

}
