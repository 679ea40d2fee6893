package com.dornerio.tbapp.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import app.progress.LoadingDialog
import app.ui.util.ToastUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.events.EventGsonTBPass
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.misc.PaymentResponse
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.google.gson.Gson
import com.razorpay.Checkout
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import de.greenrobot.event.EventBus
import org.json.JSONObject
import pass.bottomsheet.TbPassBottomSheet

/**
 * Base of the screens that sell something. startPayment hands the product (a pass, a course, a
 * goal subscription, a test series) to BasePaymentViewModel, which verifies the student and asks
 * the server for a checkout; a paid order opens Razorpay here, and the payment Razorpay reports is
 * verified by the view model before onCompletePaymentResponse. Products paid on the payment screen
 * (AllPaymentsActivity) come back through openAllPaymentIntentContract.
 *
 * The screens register themselves with the EventBus; while they are registered the pass sheet
 * opens for every ShowTestPassesStartEvent.
 */
open class BasePaymentActivity : BaseActivity(), PaymentResultWithDataListener {

    val basePaymentViewModel: BasePaymentViewModel by lazy {
        ViewModelProvider(this, PaymentViewModelFactory(this)).get(BasePaymentViewModel::class.java)
    }

    /** What the running payment is for: the object last handed to startPayment. */
    private var paymentFor: Any? = null

    /** The checkout answer that opened Razorpay; its verification is sent with it. */
    private var checkoutResponse: PaymentResponse? = null

    /** The Razorpay payment of the running checkout and what it pays for. */
    @get:JvmName("razorpayObjectValue")
    @set:JvmName("razorpayObjectValue")
    var razorpayObject: RazorpayObject = RazorpayObject()

    private var loadingDialog: LoadingDialog? = null

    @get:JvmName("openAllPaymentIntentContractValue")
    val openAllPaymentIntentContract: ActivityResultLauncher<ToPurchaseModel> =
        registerForActivityResult(OpenAllPaymentContract()) { onAllPaymentsResult(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observePayment()
    }

    private fun observePayment() {
        basePaymentViewModel.loadingLiveData.observe(this) { showPaymentLoading() }
        basePaymentViewModel.hideLoadingLiveData.observe(this) { hidePaymentLoading() }
        basePaymentViewModel.paymentResponseLiveData.observe(this) { openCheckout(it) }
        basePaymentViewModel.razorpayLiveData.observe(this) { onCompletePaymentResponse(it) }
        basePaymentViewModel.courseResponseLiveData.observe(this) { onPostCourseEnrollmentSuccess() }
        basePaymentViewModel.loadingStateLiveData.observe(this) { enrolled -> if (enrolled) onPostCourseEnrollmentSuccess() }
        basePaymentViewModel.toPurchaseLiveData.observe(this) { event ->
            event.getContentIfNotHandled()?.let { openAllPaymentActivity(it) }
        }
        basePaymentViewModel.paymentFailedLiveData.observe(this) { onPaymentFailed() }
        basePaymentViewModel.errorLiveData.observe(this) { onPaymentFailed() }
    }

    fun getOpenAllPaymentIntentContract(): ActivityResultLauncher<ToPurchaseModel> =
        openAllPaymentIntentContract

    fun getRazorpayObject(): RazorpayObject = razorpayObject

    fun setRazorpayObject(value: RazorpayObject) {
        razorpayObject = value
    }

    /** What the running payment is for, as it was handed to startPayment. */
    fun getPaymentResponse(): Any? = paymentFor

    /** Starts paying for a pass, course, goal subscription, group pass or test series. */
    open fun startPayment(any: Any) {
        paymentFor = any
        basePaymentViewModel.dispatchPaymentEvent(any)
    }

    /** Opens the pass sheet for the passes the event asks for. */
    fun showTestPassesPopUp(event: ShowTestPassesStartEvent) {
        if (isFinishing || supportFragmentManager.isStateSaved) return
        val bundle = TBPassBottomSheetBundle(
            event.source,
            event.clickText ?: "",
            event.isOfferAvailable,
            event.productType,
            event.itemType ?: "",
            event.itemId ?: "",
            couponCode = event.couponCode
        )
        val args = Bundle()
        args.putParcelable(TbPassBottomSheet.bundleKeyValue, bundle)
        TbPassBottomSheet.newInstance(args).show(supportFragmentManager, TbPassBottomSheet.tagNameValue)
    }

    open fun onEventMainThread(event: ShowTestPassesStartEvent) {
        showTestPassesPopUp(event)
    }

    /** A pass the student now holds; the screens that show passes refresh on it. */
    open fun onEventMainThread(event: EventGsonTBPass) {
    }

    /** Opens the payment screen for the product; screens set their own label on it first. */
    open fun openAllPaymentActivity(purchaseModel: ToPurchaseModel) {
        openAllPaymentIntentContract.launch(purchaseModel)
    }

    private fun openCheckout(response: PaymentResponse) {
        val params = response.razorpayClientParams ?: return
        checkoutResponse = response
        razorpayObject = RazorpayObject().apply {
            amount = params.amount
            currency = params.currency ?: ""
            description = params.description ?: ""
            response.tbPass?.let { tbPass = it }
            valneTro = response.valneTro
            testSeries = response.testSeries
            courseResponse = response.courseResponse
            goalSubscription = response.goalSubscription
        }
        Checkout().open(this, JSONObject(Gson().toJson(params)))
    }

    override fun onPaymentSuccess(razorpayPaymentID: String?, paymentData: PaymentData?) {
        razorpayObject.transId = razorpayPaymentID ?: ""
        checkoutResponse?.let { basePaymentViewModel.startRazorpayPayment(it, paymentData) }
    }

    override fun onPaymentError(errorCode: Int, response: String?, paymentData: PaymentData?) {
        basePaymentViewModel.postPaymentFailed()
    }

    /** A Razorpay payment the server verified. */
    open fun onCompletePaymentResponse(response: Any?) {
        EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED))
    }

    /** A goal subscription paid on the payment screen (response is true). */
    open fun onUiChangeShowGoalTransactionSuccess(response: Any?) {
    }

    /** A product paid on the payment screen (response is true). */
    open fun onUiChangeShowTransactionSuccess(response: Any?) {
        if (response == true) {
            EventBus.getDefault().post(EventSuccess(EventSuccess.TYPE.PAYMENT_COMPLETED))
        }
    }

    /** Enrols the student in a free course; onPostCourseEnrollmentSuccess follows on success. */
    fun postCourseEnrollment(courseId: String) {
        basePaymentViewModel.enrollCourse(courseId)
    }

    /** A course the student was enrolled in without paying. */
    open fun onPostCourseEnrollmentSuccess() {
    }

    open fun removeAppliedCoupon() {
        AppPrefs.setCouponCode("")
    }

    open fun createLoadingDialog(): LoadingDialog = LoadingDialog(this)

    private fun showPaymentLoading() {
        if (isFinishing) return
        val dialog = loadingDialog ?: createLoadingDialog().also { loadingDialog = it }
        dialog.show()
    }

    private fun hidePaymentLoading() {
        loadingDialog?.dismiss()
    }

    private fun onPaymentFailed() {
        hidePaymentLoading()
        ToastUtils.showToast(this, getString(R.string.something_went_wrong_please_try_again))
    }

    private fun onAllPaymentsResult(result: String?) {
        when (result) {
            null -> Unit
            GOAL_SUBSCRIPTION_PAID -> onUiChangeShowGoalTransactionSuccess(true)
            else -> onUiChangeShowTransactionSuccess(true)
        }
    }

    override fun onDestroy() {
        hidePaymentLoading()
        super.onDestroy()
    }

    /**
     * Opens AllPaymentsActivity for a product; the result is the payment_result it finished with
     * ("" when it gave none), or null when the payment was not completed.
     */
    private class OpenAllPaymentContract : ActivityResultContract<ToPurchaseModel, String?>() {
        override fun createIntent(context: Context, input: ToPurchaseModel): Intent =
            AllPaymentsActivity.createIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): String? =
            if (resultCode == Activity.RESULT_OK) intent?.getStringExtra("payment_result") ?: "" else null
    }

    companion object {
        private const val GOAL_SUBSCRIPTION_PAID = "payment_successful_for_goal_subscription_result"
    }
}
