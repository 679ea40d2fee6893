/*
 * Runs checkout for several product kinds and reports each outcome to the screen through LiveData
 * fields. dispatchPaymentEvent records analytics through PaymentAnalytics, fetches the student in
 * a coroutine and saves it to AppPrefs. It then passes the product to startPaymentFor, or first
 * asks for OTP verification when that is switched on remotely and the student has no verified
 * mobile number. startPaymentFor sends an initiate-payment event and then either emits a
 * ToPurchaseModel or starts the repository pay request that matches the product's type. Each
 * RxJava request does its work on Schedulers.io and handles its result on the main thread, where
 * handlers hide the loading signal and post a response, an error flag or Razorpay client params;
 * several also broadcast the raw response on the default EventBus. Most subscriptions are kept in
 * compositeDisposable so that clearDisposables can cancel them.
 */
package com.dornerio.tbapp.payment

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.events.Event2
import app.network2.ResponseCallback
import app.prefs.AppPrefs
import io.reactivex.schedulers.Schedulers
import com.razorpay.PaymentData
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.events.EventGenerateOtpResponse
import com.dornerio.tbapp.models.events.EventGetEcardDetails
import com.dornerio.tbapp.models.events.EventGsonPaymentExtendValidity
import com.dornerio.tbapp.models.events.EventGsonPaymentRazorpay
import com.dornerio.tbapp.models.events.EventGsonPaymentResponse
import com.dornerio.tbapp.models.events.EventGsonStudent
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventPaytmResponse
import com.dornerio.tbapp.models.misc.PaymentResponse
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.events.InitiatePaymentRequestBody
import com.dornerio.tbapp.models.payment.events.PageInfo
import com.dornerio.tbapp.models.payment.toPurchaseModel
import com.dornerio.tbapp.models.student.Enroll
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tbpass.GroupPass
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import org.json.JSONObject
import de.greenrobot.event.EventBus

/**
 * Every handler writes with .value, which must happen on the main thread.
 * observeOn(AndroidSchedulers.mainThread()) and viewModelScope, whose coroutines run on the main
 * dispatcher, provide that. Apart from the typed fields, most LiveData fields hold Any and act as
 * signals holding true, or as holders for whatever response object the matching handler posts.
 */
class BasePaymentViewModel(
    val repository: BasePaymentRepository,
    private val eventManager: PaymentAnalytics
) : ViewModel() {

    /**
     * Set to true by startPaymentFlow, which runs after a zero-amount checkout, a successful
     * Razorpay verification or a successful free-test order.
     */
    val paymentStartedLiveData = MutableLiveData<Any>()

    /**
     * Set to true only when handleStudentVerified finds no mobileVerified value while remote OTP
     * verification is on. verifiedStudentLiveData then receives the product that is waiting.
     */
    val showVerifyLiveData = MutableLiveData<Any>()

    /**
     * Set to true when a payment response has success false or null data, or when a coroutine
     * fetch of student data throws.
     */
    val paymentFailedLiveData = MutableLiveData<Any>()

    val otpResponseLiveData = MutableLiveData<Any>()

    val courseSetupLiveData = MutableLiveData<Any>()

    /**
     * Receives the CourseResponse that was checked out when the server asked for no Razorpay
     * payment. It is set right after courseSetupLiveData.
     */
    val courseResponseLiveData = MutableLiveData<CourseResponse>()

    /**
     * Receives the server's PaymentResponse, with the product attached, when it carries Razorpay
     * client params with a non-zero amount. Group pass responses are posted here on any successful
     * response that has data, without that amount check.
     */
    val paymentResponseLiveData = MutableLiveData<PaymentResponse>()

    /**
     * Holds the product object, of whatever type was dispatched, that is waiting for OTP
     * verification.
     */
    val verifiedStudentLiveData = MutableLiveData<Any>()

    /**
     * Receives the verification response with the PaymentResponse it verified attached, and only
     * when the server reports success.
     */
    val razorpayLiveData = MutableLiveData<Any>()

    val extendValidityLiveData = MutableLiveData<Any>()

    /**
     * Holds either the server's ecard details or a locally built failure with success false and an
     * error message.
     */
    val ecardDetailsLiveData = MutableLiveData<Any>()

    val pendingLiveData = MutableLiveData<Any>()

    val couponResponseLiveData = MutableLiveData<Any>()

    val productResponseLiveData = MutableLiveData<Any>()

    /**
     * Receives the whole submitPaymentOrder response, successful or not, with the submitted free
     * test ids attached when the order is free.
     */
    val freeTestLiveData = MutableLiveData<Any>()

    /**
     * Receives the startTestPurchase response; testPaymentResponseLiveData below receives the
     * startTestPayment response.
     */
    val testPaymentLiveData = MutableLiveData<Any>()

    val testPaymentResponseLiveData = MutableLiveData<Any>()

    /**
     * Set only when a product's isJuspayTrans flag is true. It then receives a ToPurchaseModel
     * built from the product, and this class starts no pay request of its own.
     */
    val toPurchaseLiveData: MutableLiveData<Event2<ToPurchaseModel>> by lazy { MutableLiveData<Event2<ToPurchaseModel>>() }

    /**
     * Holds either a real Paytm OTP validation response or a synthetic one whose success is false,
     * built after an HTTP 400.
     */
    val paytmResponseLiveData = MutableLiveData<Any>()

    val errorLiveData = MutableLiveData<Any>()

    /**
     * setLoading uses this field and hideLoadingLiveData as two separate signals, both set to
     * true, rather than one Boolean.
     */
    val loadingLiveData = MutableLiveData<Any>()

    val hideLoadingLiveData = MutableLiveData<Any>()

    /**
     * Only enrollCourse drives this field: true when enrolment succeeds, false when it fails.
     */
    val loadingStateLiveData = MutableLiveData<Boolean>()

    val tbPassLiveData = MutableLiveData<Any>()

    val userPassDetailsLiveData = MutableLiveData<Any>()

    /**
     * This instance's own subscriptions, so clearDisposables leaves other instances' requests
     * running.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Both branches write true; the field that receives it carries the meaning. Most requests call
     * setLoading(true) before subscribing, and both of their handlers call setLoading(false)
     * first.
     */
    fun setLoading(show: Boolean) {
        if (show) {
            loadingLiveData.value = true
        } else {
            hideLoadingLiveData.value = true
        }
    }

    fun postStudentVerified() {
        showVerifyLiveData.value = true
    }

    fun postPaymentFailed() {
        paymentFailedLiveData.value = true
    }

    /**
     * A null response posts nothing, so the screen sees loading hidden but gets no OTP value.
     */
    private fun postOtpResponse(response: EventGenerateOtpResponse?) {
        response?.let {
            otpResponseLiveData.value = it
        }
    }

    fun postError() {
        errorLiveData.value = true
    }

    private fun postCouponResponse(response: EventGsonPaymentResponse?) {
        response?.let {
            couponResponseLiveData.value = it
        }
    }

    private fun postProductResponse(response: EventGsonPaymentResponse?) {
        response?.let {
            productResponseLiveData.value = it
        }
    }

    private fun postPaytmResponse(response: EventPaytmResponse?) {
        response?.let {
            paytmResponseLiveData.value = it
        }
    }

    private fun postPaytmFailure(value: Boolean) {
        // A fresh response with only success set, so paytmResponseLiveData observers get the same
        // type for real and synthetic outcomes.
        val paytmFailure = EventPaytmResponse().apply {
            success = value
        }
        paytmResponseLiveData.value = paytmFailure
    }

    private fun postEcardError(it: Throwable?) {
        // Falls back to the fixed coupon message when the throwable is null or its message is null
        // or empty.
        val message = if (it != null && !TextUtils.isEmpty(it.message))
            it.message!!
        else
            "Incorrect Coupon Code"
        val ecardDetail = EventGetEcardDetails(false, message, null)
        ecardDetailsLiveData.value = ecardDetail
    }

    private fun postEcardDetails(response: EventGetEcardDetails?) {
        response?.let {
            ecardDetailsLiveData.value = it
        }
    }

    private fun postExtendValidity(response: EventGsonPaymentExtendValidity?) {
        response?.let {
            extendValidityLiveData.value = it
        }
    }

    /**
     * The pass-data fetch is launched in viewModelScope, so its result, or its failure signal,
     * reaches observers apart from paymentStartedLiveData.
     */
    fun startPaymentFlow() {
        fetchUserDetailsAfterSuccess()
        paymentStartedLiveData.value = true
    }

    private fun fetchUserDetailsAfterSuccess() {
        viewModelScope.launch {
            try {
                val userPassDetailsData = repository.getStudentPassData()
                userPassDetailsLiveData.value = userPassDetailsData
            } catch (ex: Exception) {
                ex.printStackTrace()
                postPaymentFailed()
            }
        }
    }

    /**
     * clear() disposes the subscriptions currently held but leaves the container usable, so later
     * requests can still be added.
     */
    fun clearDisposables() {
        compositeDisposable.clear()
    }

    fun showCourseSetup() {
        courseSetupLiveData.value = true
    }

    /**
     * Fetch otp for various paytm payments
     */
    fun generateOtp(phoneNo: String) {
        setLoading(true)
        // A null stream from the repository makes the safe-call chain yield null. No request runs
        // and neither handler fires, so only the loading signal was sent.
        val disposable = repository.generatePaytmOtp(phoneNo)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onOtpSuccess(it) },
                { this.onOtpError(it) }
            )
        // Only a real subscription is added, so clearDisposables can cancel it.
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * verify the otp recieved in Paytm payment
     */
    fun verifyPaytmOtp(otp: String) {
        setLoading(true)
        val disposable = repository.validatePaytmOtp(otp)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onPaytmSuccess(it) },
                { this.onPaytmError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Call extend validity api
     */
    fun extendValidity() {
        setLoading(true)
        val disposable = repository.extendValidity()?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onExtendValiditySuccess(it) },
                { this.onExtendValidityError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * This subscription is not added to compositeDisposable, so clearDisposables does not cancel
     * it. No loading signal is sent either.
     */
    fun fetchTBPasses() {
        repository.getTbPass()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onPassFetched(it) },
                { this.onPassFetchError(it) }
            )
    }

    /**
     * The error is ignored, so tbPassLiveData keeps its earlier value.
     */
    private fun onPassFetchError(throwable: Throwable) {
        //Do nothing
    }

    private fun onPassFetched(response: EventGsonTBPass) {
        tbPassLiveData.value = response
    }

    /**
     * Unlike the other requests, this one uses loadingStateLiveData instead of setLoading.
     */
    fun enrollCourse(courseId: String) {
        val disposable = repository.getCourseEnrollment(courseId)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onEnrollSuccess(it) },
                { this.onEnrollError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Redeem/pay for ecard coupon
     */
    fun startBookCouponPayment(coupon: String, courseId: String, bookId: String) {
        setLoading(true)
        val disposable = repository.payWithCoupon(coupon, courseId, bookId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onCouponSuccess(it) },
                { this.onCouponError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * fetch ecard details in case of Ecard users.
     */
    fun fetchEcardDetails(coupon: String) {
        setLoading(true)
        val disposable = repository.getEcardDetails(coupon)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onEcardSuccess(it) },
                { this.onEcardError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * The result reaches both the callback and testPaymentResponseLiveData. A stream error goes
     * only to errorLiveData; the callback is not called.
     */
    fun startTestPayment(testId: String, dataCallback: ResponseCallback<EventGsonPaymentResponse?>) {
        setLoading(true)
        val disposable = repository.payForTest(testId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onTestPaymentSuccess(testId, dataCallback, it) },
                { this.onTestPaymentError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Pays for test.id. The testId array is carried to the success handler and becomes freeTestIds
     * when the server marks the purchase free.
     */
    fun startTestPurchase(test: Test, testId: Array<String>) {
        setLoading(true)
        val disposable = repository.payForTest(test.id)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onTestPurchaseSuccess(test, testId, it) },
                { this.onTestPurchaseError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Apply products coupon
     */
    fun applyProductsCoupon(coupon: String, products: Array<String>) {
        setLoading(true)
        val disposable = repository.payForEcardProducts(coupon, products)?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onProductsSuccess(it) },
                { this.onProductsError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Verify the razorpay payment data with the server
     */
    fun startRazorpayPayment(paymentResponse: PaymentResponse, data: PaymentData?) {
        // A null PaymentData does nothing: there is no loading signal, no request and no error.
        if (data != null) {
            setLoading(true)
            val disposable = repository.verifyRazorpayPayment(data)
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { this.onRazorpaySuccess(paymentResponse, it) },
                    { this.onRazorpayError(it) }
                )
            if (disposable != null) {
                compositeDisposable.add(disposable)
            }
        }
    }

    /**
     * Submit an order for products and free tests
     */
    fun submitPaymentOrder(
        productId: String?,
        productType: String?,
        totalAmount: Int,
        products: Array<String>,
        freeTestsArr: Array<String?>?,
        transaction: String,
        dynamicCouponBundle: String?
    ) {
        setLoading(true)
        // freeTestsArr is passed to the request and also kept for the success handler, which
        // attaches it to a free response.
        val disposable = repository.payForProducts(
            productId, productType, totalAmount, products, freeTestsArr, transaction,
            dynamicCouponBundle
        )
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onFreeTestsSuccess(freeTestsArr, it) },
                { this.onFreeTestsError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Starts the payment for the given product, depending on its type
     */
    fun startPaymentFor(any: Any) {
        if (any is GoalSubscription) {
            any.apply {
                // The initiate event is sent before either checkout path. A null coupon becomes
                // "", and the PageInfo fields fall back to "" when dynamicCouponBundle is null.
                sendInitiatePaymentEvent(
                    productId = id,
                    productType = type,
                    productName = title,
                    couponCode = coupon ?: "",
                    cost = cost,
                    goalName = goalTitle,
                    goalId = goalId,
                    pageInfo = PageInfo(
                        type = dynamicCouponBundle?.itemType ?: "",
                        `for` = dynamicCouponBundle?._for ?: ""
                    )
                )
                // With isJuspayTrans set, the product is handed to the screen as a
                // ToPurchaseModel; otherwise the goal pay request runs here.
                if (this.isJuspayTrans) {
                    toPurchaseLiveData.value = Event2(this.toPurchaseModel())
                } else {
                    startGoalPayment(this)
                }
            }
        }
        if (any is TBPass) {
            any.apply {
                sendInitiatePaymentEvent(
                    productId = _id, productType = type, productName = title,
                    couponCode = couponCode ?: "", cost = cost,
                    pageInfo = PageInfo(
                        type = dynamicCouponBundle?.itemType ?: "",
                        `for` = dynamicCouponBundle?._for ?: ""
                    )
                )
                if (this.isJuspayTrans) {
                    toPurchaseLiveData.value = Event2(this.toPurchaseModel())
                } else {
                    startTBPassPayment(this)
                }
            }
        } else if (any is CourseResponse) {
            // data.product.cost must not be null: the !! throws before sendInitiatePaymentEvent or
            // any request runs. The page info is the fixed type "Select" with the item id.
            any.apply {
                sendInitiatePaymentEvent(
                    productId = itemId,
                    productType = itemType, productName = data.product.titles,
                    couponCode = couponCode ?: "", cost = data.product.cost!!,
                    pageInfo = PageInfo(type = "Select", `for` = itemId)
                )
                if (this.data.product.isJuspayTrans) {
                    toPurchaseLiveData.value = Event2(this.toPurchaseModel())
                } else {
                    startCoursePayment(this)
                }
            }
        } else if (any is GroupPass) {
            // GroupPass, ValneTro and TestSeries skip the initiate event and the isJuspayTrans
            // check and go straight to their pay requests.
            startGroupPassPayment(any)
        } else if (any is ValneTro) {
            startValneTroPayment(any)
        } else if (any is TestSeries) {
            startTestSeriesPayment(any)
        } else {
            // Any other type is only logged; nothing is posted to observers.
            Log.d("BasePaymentViewModel", "payment not supported for $any")
        }
    }

    /**
     * goalName and goalId default to "" for products that are not goals.
     */
    fun sendInitiatePaymentEvent(
        productId: String,
        productType: String,
        productName: String,
        couponCode: String,
        cost: Int,
        goalName: String = "",
        goalId: String = "",
        pageInfo: PageInfo
    ) {
        // The event is sent without waiting, and the payment path does not depend on it. A failure
        // is only printed and never reaches any LiveData.
        viewModelScope.launch {
            try {
                repository.sendInitiatePaymentEvent(
                    InitiatePaymentRequestBody(
                        productId,
                        productType,
                        productName,
                        couponCode,
                        cost,
                        goalName,
                        goalId,
                        pageInfo
                    )
                )
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    private fun startCoursePayment(response: CourseResponse) {
        val productId = response.data.product.id
        // Sets a null coupon to "" on the response object itself, so the CourseResponse later
        // attached to the payment data also carries "".
        if (response.couponCode == null) response.couponCode = ""
        setLoading(true)
        val disposable = repository.payForItem(
            productId, response.couponCode,
            response.itemId, response.itemType
        )?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onCourseCheckoutSuccess(response, it) },
                { this.onCourseCheckoutError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    private fun startValneTroPayment(valneTro: ValneTro) {
        val productId = valneTro.passId
        setLoading(true)
        val disposable = repository.payForProduct(productId, valneTro.couponCode)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onValneTroSuccess(valneTro, it) },
                { this.onValneTroError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    private fun startGoalPayment(package_data: com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription) {
        val productId = package_data.id
        setLoading(true)
        // The goal's id is sent as both product id and item id, with a fixed item-type string.
        val disposable =
            repository.payForItem(productId, package_data.coupon, package_data.id, "ZaltetiaCourse")
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { this.onGoalSuccess(package_data, it) },
                    { this.onGoalError(it) }
                )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    private fun startTBPassPayment(tbPass: TBPass) {
        val productId = tbPass._id
        setLoading(true)
        val disposable = repository.payForItem(productId, tbPass.couponCode, tbPass.itemId, tbPass.itemType)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onTBPassSuccess(tbPass, it) },
                { this.onTBPassError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    private fun startGroupPassPayment(groupPass: GroupPass) {
        val groupId = groupPass.id
        setLoading(true)
        // The repository receives the whole GroupPass and not just its id.
        val disposable = repository.payForGroupPass(groupPass)
            .subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onGroupPassSuccess(groupPass, it) },
                { this.onGroupPassError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    private fun startTestSeriesPayment(course: TestSeries) {
        val productId = course.details.id
        setLoading(true)
        val disposable = repository.payForProduct(productId, course.pricing.couponCode)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { this.onTestSeriesSuccess(course, it) },
                { this.onTestSeriesError(it) }
            )
        if (disposable != null) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Like every handler below, it hides loading before it posts, so observers see the result
     * after the spinner signal.
     */
    private fun onCouponSuccess(it: EventGsonPaymentResponse?) {
        setLoading(false)
        postCouponResponse(it)
    }

    private fun onCouponError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onEcardSuccess(it: EventGetEcardDetails?) {
        setLoading(false)
        postEcardDetails(it)
    }

    private fun onEcardError(it: Throwable?) {
        setLoading(false)
        postEcardError(it)
    }

    private fun onGroupPassSuccess(groupPass: GroupPass?, it: EventGsonPaymentResponse?) {
        setLoading(false)
        // groupPurchaseInfo is attached before handlePaymentResponse posts, so the posted data
        // carries it. A null pass attaches null.
        setGroupPurchaseInfo(it, groupPass?.groupPurchaseInfo)
        handlePaymentResponse(it)
    }

    /**
     * Posts the data whenever success is true and data is present, with no isFree or amount check.
     * For example, success true with data null, or a null response, ends in postPaymentFailed.
     */
    private fun handlePaymentResponse(response: EventGsonPaymentResponse?) {
        if (response?.success == true) response.let {
            val data = it.data
            if (data != null) {
                paymentResponseLiveData.value = data
                return
            }
        }
        postPaymentFailed()
    }

    private fun setGroupPurchaseInfo(
        response: EventGsonPaymentResponse?,
        groupPurchaseInfo: JSONObject?
    ) {
        // Does nothing when the response or its data is null.
        response?.data?.groupPurchaseInfo = groupPurchaseInfo
    }

    private fun onGroupPassError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onValneTroSuccess(pass: ValneTro, response: EventGsonPaymentResponse?) {
        setLoading(false)
        handleValneTroResponse(response, pass)
    }

    private fun handleValneTroResponse(
        response: EventGsonPaymentResponse?,
        valneTro: ValneTro
    ) {
        // Three outcomes. A free pass returns early. A paid pass posts only when client params
        // exist with a non-zero amount; amount 0 posts nothing to LiveData. A failed or data-less
        // response posts paymentFailed. The last two both reach the EventBus broadcast.
        val data = response?.data
        if (response?.success == true && data != null) {
            // The pass is attached before the free check, so even a free response carries it.
            data.valneTro = valneTro
            // A free pass returns before anything is posted, including the EventBus broadcast at
            // the end. Only the attached valneTro stays on the data.
            if (data.isFree) {
                return
            }
            val razorpayClientParams = data.razorpayClientParams
            if (razorpayClientParams != null && razorpayClientParams.amount != 0) {
                paymentResponseLiveData.value = data
            }
        } else {
            postPaymentFailed()
        }
        EventBus.getDefault().post(response)
    }

    private fun onValneTroError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onGoalSuccess(
        package_data: com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription,
        it: EventGsonPaymentResponse?
    ) {
        setLoading(false)
        handleGoalSubscriptionResponse(it, package_data)
    }

    private fun handleGoalSubscriptionResponse(
        response: EventGsonPaymentResponse?,
        arg: com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
    ) {
        // Unlike the pass and test series handlers, a zero amount or missing client params here
        // starts the post-purchase flow and broadcasts a BasePaymentEvent with a created status.
        // The raw response is broadcast after that. A free response returns before any broadcast.
        if (response?.success == true) {
            val objResponse = response.data
            if (objResponse != null) {
                if (objResponse.isFree) {
                    return
                }
                val razorpayClientParams = objResponse.razorpayClientParams
                if (razorpayClientParams != null && razorpayClientParams.amount != 0) {
                    // The goal is attached only on this paid path.
                    objResponse.goalSubscription = arg
                    paymentResponseLiveData.value = response.data
                } else {
                    startPaymentFlow()
                    EventBus.getDefault().post(BasePaymentEvent(BasePaymentEvent.Status.create()))
                }
            } else {
                postPaymentFailed()
            }
        } else {
            postPaymentFailed()
        }
        EventBus.getDefault().post(response)
    }

    private fun onGoalError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onTestSeriesSuccess(response: TestSeries, it: EventGsonPaymentResponse?) {
        setLoading(false)
        handleTestSeriesResponse(it, response)
    }

    private fun handleTestSeriesResponse(
        response: EventGsonPaymentResponse?,
        valneTro: TestSeries
    ) {
        // Same cases as handleValneTroResponse: a free response returns early, only a non-zero
        // amount posts, and a zero amount posts nothing and only broadcasts.
        val data = response?.data
        if (response?.success == true && data != null) {
            data.testSeries = valneTro
            if (data.isFree) {
                return
            }
            val razorpayClientParams = data.razorpayClientParams
            if (razorpayClientParams != null && razorpayClientParams.amount != 0) {
                paymentResponseLiveData.value = data
            }
        } else {
            postPaymentFailed()
        }
        EventBus.getDefault().post(response)
    }

    private fun onTestSeriesError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onTBPassSuccess(response: TBPass, it: EventGsonPaymentResponse?) {
        setLoading(false)
        handleTBPassResponse(it, response)
    }

    private fun handleTBPassResponse(response: EventGsonPaymentResponse?, tbPass: TBPass) {
        // Same cases as handleGoalSubscriptionResponse. For example, amount 0 calls
        // startPaymentFlow, then broadcasts the created-status event, then the raw response.
        if (response?.success == true) {
            val objResponse = response.data
            if (objResponse != null) {
                if (objResponse.isFree) {
                    return
                }
                val razorpayClientParams = objResponse.razorpayClientParams
                if (razorpayClientParams != null && razorpayClientParams.amount != 0) {
                    objResponse.tbPass = tbPass
                    paymentResponseLiveData.value = response.data
                } else {
                    startPaymentFlow()
                    EventBus.getDefault().post(BasePaymentEvent(BasePaymentEvent.Status.create()))
                }
            } else {
                postPaymentFailed()
            }
        } else {
            postPaymentFailed()
        }
        EventBus.getDefault().post(response)
    }

    private fun onTBPassError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onCourseCheckoutSuccess(
        request: CourseResponse,
        it: EventGsonPaymentResponse?
    ) {
        setLoading(false)
        handleCourseResponseResult(it, request)
    }

    private fun handleCourseResponseResult(
        response: EventGsonPaymentResponse?,
        request: CourseResponse
    ) {
        // The course request is attached to the data before the free check. A zero amount or
        // missing client params shows course setup and reposts the request, and does not call
        // startPaymentFlow.
        if (response?.success == true) response.let {
            val data = it.data
            if (data != null) {
                data.courseResponse = request
                if (it.data.isFree) {
                    return
                }
                val razorpayClientParams = it.data.razorpayClientParams
                if (razorpayClientParams != null && razorpayClientParams.amount != 0) {
                    paymentResponseLiveData.setValue(it.data)
                } else {
                    // courseSetupLiveData is set before courseResponseLiveData, so observers of
                    // both see the setup signal first.
                    showCourseSetup()
                    courseResponseLiveData.setValue(request)
                }
            } else postPaymentFailed()
        } else postPaymentFailed()
        EventBus.getDefault().post(response)
    }

    private fun onCourseCheckoutError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onProductsSuccess(it: EventGsonPaymentResponse?) {
        setLoading(false)
        postProductResponse(it)
    }

    private fun onProductsError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onFreeTestsSuccess(freeTestsArr: Array<String?>?, it: EventGsonPaymentResponse?) {
        setLoading(false)
        handleFreeTestsResponse(it, freeTestsArr)
    }

    private fun handleFreeTestsResponse(response: EventGsonPaymentResponse?, freeTestsArr: Array<String?>?) {
        // A null response posts nothing. Otherwise the response is posted whether or not it
        // succeeded, and only success starts the payment flow.
        response?.let {
            val data = it.data
            if (data != null && data.isFree) data.freeTestIds = freeTestsArr
            freeTestLiveData.value = response
            if (it.success) startPaymentFlow()
        }
    }

    private fun onFreeTestsError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onTestPurchaseSuccess(
        test: Test,
        freeTestArr: Array<String>?,
        it: EventGsonPaymentResponse?
    ) {
        setLoading(false)
        handleTestPaymentSuccess(it, test, freeTestArr)
    }

    private fun handleTestPaymentSuccess(
        response: EventGsonPaymentResponse?,
        test: Test,
        freeTestArr: Array<String>?
    ) {
        // A null response posts nothing. The test-view analytics event fires only on success, but
        // the response is posted either way.
        response?.let {
            val data = it.data
            if (data != null && data.isFree) data.freeTestIds = freeTestArr
            if (it.success) eventManager.trackTestView(test)
            testPaymentLiveData.value = response
        }
    }

    private fun onTestPurchaseError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onTestPaymentSuccess(itemId: String?, callback: ResponseCallback<EventGsonPaymentResponse?>, it: EventGsonPaymentResponse?) {
        setLoading(false)
        handleTestPaymentResponse(it, itemId, callback)
    }

    private fun handleTestPaymentResponse(response: EventGsonPaymentResponse?, itemId: String?, callback: ResponseCallback<EventGsonPaymentResponse?>) {
        response?.let {
            val data = it.data
            // When the response is free, itemId must be non-null because of the !!;
            // startTestPayment always passes its non-null testId.
            if (data != null && data.isFree) data.freeTestIds = arrayOf(itemId!!)
            // On failure the callback gets code 0 and the endpoint-like text as its message. The
            // LiveData is posted after the callback in both cases.
            if (it.success) callback.onSuccess(it)
            else callback.onFailure(0, "/payment/log")
            testPaymentResponseLiveData.value = it
        }
    }

    private fun onTestPaymentError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    /**
     * The Enroll value is not read; any successful emission counts as enrolled.
     */
    private fun onEnrollSuccess(enroll: Enroll?) {
        showLoadingState()
    }

    private fun onEnrollError(it: Throwable?) {
        hideLoadingState()
    }

    private fun hideLoadingState() {
        loadingStateLiveData.value = false
    }

    private fun showLoadingState() {
        loadingStateLiveData.value = true
    }

    private fun onRazorpaySuccess(response: PaymentResponse, it: EventGsonPaymentRazorpay?) {
        setLoading(false)
        handleRazorpayResponse(response, it)
    }

    private fun handleRazorpayResponse(response: PaymentResponse, it: EventGsonPaymentRazorpay?) {
        // A null response posts nothing. On success the PaymentResponse that was verified is
        // attached, so razorpayLiveData observers get both, and the payment flow then starts.
        it?.let {
            if (it.success) {
                it.paymentResponse = response
                razorpayLiveData.value = it
                startPaymentFlow()
            } else {
                postError()
            }
        }
    }

    private fun onRazorpayError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onExtendValiditySuccess(it: EventGsonPaymentExtendValidity) {
        setLoading(false)
        postExtendValidity(it)
    }

    private fun onExtendValidityError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onOtpSuccess(it: EventGenerateOtpResponse) {
        setLoading(false)
        postOtpResponse(it)
    }

    private fun onOtpError(it: Throwable?) {
        setLoading(false)
        postError()
    }

    private fun onPaytmSuccess(it: EventPaytmResponse) {
        setLoading(false)
        postPaytmResponse(it)
    }

    /**
     * An HTTP 400 on otp validation is reported as an unsuccessful Paytm response.
     */
    private fun onPaytmError(it: Throwable) {
        // The comparison is exact, trailing space included; any other message, or a null one, goes
        // to errorLiveData.
        if (it.localizedMessage == "HTTP 400 ") {
            setLoading(false)
            postPaytmFailure(false)
        } else {
            setLoading(false)
            postError()
        }
    }

    /**
     * The student fetch runs in viewModelScope. Any exception is printed and reported as a failed
     * payment, so the product is not started.
     */
    private fun verifyStudentNStartPayment(request: Any) {
        viewModelScope.launch {
            try {
                val student = repository.getStudentData()
                handleStudentVerified(student, request)
            } catch (ex: Exception) {
                ex.printStackTrace()
                postPaymentFailed()
            }
        }
    }

    private fun handleStudentVerified(student: EventGsonStudent?, request: Any) {
        // A null student posts nothing. The current server token and its remaining seconds from
        // AppPrefs are copied onto the student before it is saved, so the stored student keeps the
        // active token.
        student?.let {
            if (it.success) {
                it.data.tbToken = AppPrefs.getServerToken()
                it.data.tokenExpiry = AppPrefs.getTokenRemainingSeconds()
                AppPrefs.saveStudent(it.data)
                EventBus.getDefault().post(it)
                // An empty mobileVerified starts the payment only when remote OTP verification is
                // off. When it is on, the screen gets the verify signal and the waiting product.
                if (!TextUtils.isEmpty(it.data.mobileVerified)) {
                    AppPrefs.setMobileVerified(it.data.mobileVerified)
                    startPaymentFor(request)
                } else
                    if (RemoteConfigHelper.getInstance().isOtpVerificationOn) {

                        postStudentVerified()
                        verifiedStudentLiveData.value = request
                    } else {
                        startPaymentFor(request)
                    }
            } else {
                // An unsuccessful student response is a general error and not a payment failure.
                postError()
            }
        }
    }

    /**
     * Records the analytics for each type, then verifies the student before startPaymentFor runs.
     * The checkout itself starts only after the asynchronous student fetch completes.
     */
    fun dispatchPaymentEvent(any: Any) {
        if (any is com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription) {
            handleGoalSubscription(any)
        }
        if (any is TBPass) {
            handleTBPass(any)
        } else if (any is CourseResponse) {
            handleCourseResponse(any)
        } else if (any is GroupPass) {
            handleGroupPassPayment(any)
        } else if (any is ValneTro) {
            handleValneTro(any)
        } else if (any is TestSeries) {
            handleTestSeries(any)
        } else {
            Log.d("BasePaymentViewModel", "payment not supported for $any")
        }
    }

    /**
     * Test series are not tracked in analytics before verification.
     */
    private fun handleTestSeries(course: TestSeries) {
        verifyStudentNStartPayment(course)
    }

    private fun handleValneTro(course: ValneTro) {
        // The analytics calls run before the student fetch, so they are recorded even if
        // verification or payment later fails.
        eventManager.trackPassCheckout(course)
        eventManager.trackFirebasePurchase(course)
        verifyStudentNStartPayment(course)
    }

    private fun handleGroupPassPayment(course: GroupPass) {
        eventManager.trackPassCheckout(course)
        eventManager.trackFirebasePurchase(course)
        verifyStudentNStartPayment(course)
    }

    private fun handleCourseResponse(course: CourseResponse) {
        eventManager.trackFirebasePurchase(course)
        eventManager.trackCoursePurchase(course)
        verifyStudentNStartPayment(course)
    }

    private fun handleTBPass(course: TBPass) {
        eventManager.trackPassCheckout(course)
        eventManager.trackFirebasePurchase(course)
        eventManager.trackTbPassPurchase(course)
        verifyStudentNStartPayment(course)
    }

    private fun handleGoalSubscription(course: com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription) {
        eventManager.trackGoalSubscription(course)
        eventManager.trackTalsaLia(course)
        verifyStudentNStartPayment(course)
    }
}
