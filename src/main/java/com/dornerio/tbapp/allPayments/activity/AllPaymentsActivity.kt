/*
 * Runs checkout for the one ToPurchaseModel passed in the "to_purchase" extra. It loads that model
 * into AllPaymentsViewModel, mounts AllPaymentFragment, and reacts to the view model's LiveData
 * streams by showing card entry, partner, error or retry sheets, a loading dialog, or a web
 * checkout activity. Payment outcomes come in two ways: through orderStatusLiveData, or through
 * onActivityResult for the web checkout. Both paths send purchase or failure analytics and close
 * with a "payment_result" string extra. The activity rewrites the view model's purchase model
 * after authentication and when retrying without a coupon.
 */
package com.dornerio.tbapp.allPayments.activity

import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModelFactory
import analyticsevents.CourseDemoService
import analyticsevents.PaymentFailedEvent
import events.PurchasedEvent
import analyticsevents.SelectCourseEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.allPayments.fragment.PaymentLoadingDialog
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.PaymentEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedZalteTiaEventAttributes
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import utils.AppUtils
import com.dornerio.tbapp.models.PaymentBridgeResponse
import com.dornerio.tbapp.models.payment.PaymentStatusResponse
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.paymentsWebView.PaymentsWebViewBundle
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import app.analytics.events.MetricRecord
import eventattributes.PaymentFailedEventAttributes
import app.events.Event
import app.ui.util.ToastUtils
import app.events.UnhandledContentObserver
import app.ui.ext.identity
import app.ui.ext.toRefreshable
import app.payment.card.AllPaymentFragment
import app.payment.card.NewCardFragment
import app.payment.card.PaymentErrorBottomSheet
import app.payment.card.PaymentPartnerSheet
import app.payment.card.PaymentRetryCouponSheet
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import app.prefs.GlobalPassCouponRepository
import security.SecurityGuard
import app.ui.util.SharedTracker

class AllPaymentsActivity : BaseActivity() {

    /**
     * Partner sheet created by showMorePaymentMediums; it is dismissed and nulled in onPause,
     * onStop and on ProcessingState.
     */
    private var bottomSheet: PaymentPartnerSheet? = null

    /**
     * Created in setupContainer and driven by loadingStatesLiveData; dismissed and released in
     * onDestroy.
     */
    private var loadingDialog: PaymentLoadingDialog? = null

    private var errorSheet: PaymentErrorBottomSheet? = null

    /**
     * Retry-with-coupon sheet shown from the flagLiveData observer when the txnFailPopup component
     * state is complete.
     */
    private var retrySheet: PaymentRetryCouponSheet? = null

    /**
     * Set when onBackPressed hands a coupon to the view model, so each activity instance offers
     * the coupon popup at most once; the next back press goes on to pop the stack or cancel.
     */
    private var popupShown = false

    companion object {
        /**
         * FLAG_ACTIVITY_SINGLE_TOP lets a new launch reach an existing top instance through
         * onNewIntent, which reads "to_purchase" again.
         */
        fun createIntent(context: Context, toPurchaseModel: ToPurchaseModel): Intent {
            val intent = Intent(context, AllPaymentsActivity::class.java)
            intent.putExtra("to_purchase", toPurchaseModel)
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            return intent
        }
    }

    /**
     * ViewModelProvider scopes the view model to this activity, so it outlives configuration
     * changes. The lazy wrapper creates it on first access, which happens in setupContainer
     * through handlePurchaseIntent.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(this, AllPaymentsViewModelFactory(this)).get(AllPaymentsViewModel::class.java)
    }

    private val viewModel: AllPaymentsViewModel
        get() = viewModelLazy.value

    /**
     * setupContainer runs first so the purchase model is in the view model before loadPaymentData
     * asks for auth details and before the observers attach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            R.layout.activity_all_payments
        )
        setupContainer()
        loadPaymentData()
        initViewModelObservers()
        SecurityGuard.start(packageManager, packageName)
        SecurityGuard.startSecondary(packageManager, packageName)
    }

    /**
     * A null intent is ignored. Otherwise the new extra replaces the purchase model, or the
     * activity finishes with the no-product result if the extra is missing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent != null) {
            handlePurchaseIntent(intent)
        }
    }

    private fun showErrorToast(message: String) {
        ToastUtils.showToast(this@AllPaymentsActivity, message)
    }

    /**
     * Clearing the reference here means the isAdded check in onStop usually finds null.
     */
    override fun onPause() {
        super.onPause()
        bottomSheet?.dismiss()
        bottomSheet = null
    }

    override fun onStop() {
        super.onStop()
        if (bottomSheet != null && bottomSheet!!.isAdded) {
            bottomSheet?.dismiss()
        }
        bottomSheet = null
    }

    /**
     * The sheets are dismissed only while added and not detached. Any exception thrown during
     * teardown is printed and swallowed, so the SecurityGuard stop calls below still run.
     */
    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
        loadingDialog = null

        try {
            if (errorSheet?.isAdded == true && errorSheet?.isDetached != true) {
                errorSheet?.dismiss()
            }
            errorSheet = null

            if (retrySheet?.isAdded == true && retrySheet?.isDetached != true) {
                retrySheet?.dismiss()
            }
            retrySheet = null
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        SecurityGuard.stop(packageManager, packageName)
        SecurityGuard.stopSecondary(packageManager, packageName)
    }

    /**
     * The purchase intent is read before the payment fragment is added, so the fragment starts
     * with the model already set or the finish already requested.
     */
    private fun setupContainer() {
        handlePurchaseIntent(intent)
        supportFragmentManager.beginTransaction().add(
            R.id.container,
            AllPaymentFragment.newInstance(),
            "allPaymentFragment"
        ).commit()

        loadingDialog = PaymentLoadingDialog.create(this, lifecycle)
    }

    /**
     * Writes through setValue, so this must run on the main thread. A missing extra ends checkout
     * with RESULT_CANCELED and "payment_failed_result_no_product".
     */
    private fun handlePurchaseIntent(intent: Intent) {
        val toPurchase: ToPurchaseModel? = intent.extras?.getParcelable("to_purchase")
        if (toPurchase != null)
            viewModel.toPurchaseModelLiveData.value = toPurchase
        else
            finishWithNoProduct()
    }

    private fun loadPaymentData() {
        viewModel.getJusPayAuthDetails()
    }

    /**
     * Each finishWith helper below sets RESULT_CANCELED with a distinct "payment_result" string,
     * so the caller can tell the failure reasons apart.
     */
    fun finishWithNoProduct() {
        val intent = Intent()
        intent.putExtra(
            "payment_result",
            "payment_failed_result_no_product"
        )
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun finishWithStudentAuthFailed() {
        val intent = Intent()
        intent.putExtra(
            "payment_result",
            "payment_failed_result_student_auth"
        )
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    fun finishWithAuthTimeout() {
        val intent = Intent()
        intent.putExtra(
            "payment_result",
            "payment_failed_result_student_auth_time_out"
        )
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    fun finishWithUserCancel() {
        val intent = Intent()
        intent.putExtra("payment_result", "payment_canceled_by_user")
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun finishWithJuspayInitFailed() {
        val intent = Intent()
        intent.putExtra(
            "payment_result",
            "payment_juspay_init_failed"
        )
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    private fun finishWithNetworkError() {
        val intent = Intent()
        intent.putExtra(
            "payment_result",
            "payment_network_error_result"
        )
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    /**
     * Routes each PaymentState from the view model to a UI action: card entry, the partner sheet,
     * the error sheet, a coupon-free retry, a toast, or finishing.
     */
    private fun initViewModelObservers() {
        viewModel.eventLiveData.observe(
            this
        ) {
            SharedTracker.track(this)
            when (it) {
                is AllPaymentsViewModel.PaymentState.CardPaymentState -> showNewCardFragment(it.cardPPId)
                is AllPaymentsViewModel.PaymentState.PaymentUiState -> showMorePaymentMediums(it.paymentUi)
                is AllPaymentsViewModel.PaymentState.ErrorState -> showPaymentError(it.paymentErrorType)
                is AllPaymentsViewModel.PaymentState.IdleState -> retryWithoutCoupon()
                is AllPaymentsViewModel.PaymentState.GenericErrorState -> showServerError()
                is AllPaymentsViewModel.PaymentState.CancelledState -> finishWithJuspayInitFailed()
                is AllPaymentsViewModel.PaymentState.AuthFailedState -> finishWithStudentAuthFailed()
                is AllPaymentsViewModel.PaymentState.ProcessingState -> {
                    bottomSheet?.dismiss()
                    bottomSheet = null
                }
            }.identity()
        }
        viewModel.processResultLiveData.observe(
            this,
            UnhandledContentObserver {
                // UnhandledContentObserver wraps the callback for this stream. Both AuthSuccess
                // and AuthInProgress remove the card entry fragment.
                when (it) {
                    is AllPaymentsViewModel.AuthState.AuthSuccess -> {
                        removeNewCardFragment()
                        // After a successful auth, paymentType and emiType in goalBundle are
                        // blanked. If goalBundle or the model itself is null, it stays null.
                        viewModel.toPurchaseModelLiveData.value =
                            viewModel.toPurchaseModelLiveData.value?.copy(
                                goalBundle = viewModel.toPurchaseModelLiveData.value?.goalBundle?.copy(
                                    paymentType = "",
                                    emiType = ""
                                )
                            )
                    }
                    is AllPaymentsViewModel.AuthState.AuthInProgress -> removeNewCardFragment()
                    is AllPaymentsViewModel.AuthState.AuthFailure -> Unit
                }
            }
        )

        viewModel.orderStatusLiveData.observe(this) {
            handlePaymentResult(it)
        }

        // A non-empty list updates the dialog's states, an empty list dismisses it, and null is
        // ignored.
        viewModel.loadingStatesLiveData.observe(this) {
            if (it != null) {
                if (it.size > 0) loadingDialog?.updateLoadingStates(it) else loadingDialog?.dismiss()
                Log.i("paymentLoadingDialog", it.toString())
            }
        }
        // Only a true flag leads to the retry sheet; false does nothing.
        viewModel.flagLiveData.toRefreshable().observe(this) {
            val shouldShowPopUp = it

            if (shouldShowPopUp) {
                val purchaseModel = viewModel.toPurchaseModelLiveData.value
                val category = purchaseModel?.productCategory

                // The category is compared ignoring case. A null category fails the comparison, so
                // it falls back to ComponentStateHelper.
                val txnFailData: ComponentStateItems? =
                    if (category.equals(
                            "GlobalPass",
                            true
                        )
                    ) GlobalPassCouponRepository.getComponentState("txnFailPopup") else ComponentStateHelper.getComponentState(
                        "txnFailPopup"
                    )

                txnFailData?.let {
                    // The sheet is shown only if the state is visible and its image, title and
                    // description are all non-blank. One missing field suppresses the popup.
                    if (txnFailData.isVisible && !txnFailData.image.isNullOrBlank() && !txnFailData.title.isNullOrBlank() && !txnFailData.description
                            .isNullOrBlank()
                    ) {

                        retrySheet = PaymentRetryCouponSheet.newInstance(purchaseModel?.productCategory)
                        retrySheet?.show(supportFragmentManager, "PaymentRetryCouponBottomSheet")
                    }
                }
            }
        }

        // Null bundles are skipped. Each non-null bundle opens the payment web view.
        viewModel.webViewBundleLiveData.toRefreshable().observe(this) {
            if (it != null) {
                openPaymentWebView(it)
            }
        }
    }

    private fun onPaymentLoading() {
        // No Op
    }

    /**
     * Shows a server or network toast depending on connectivity, then closes with
     * "payment_network_error_result".
     */
    private fun onPaymentError() {
        if (NetworkUtils.isNetworkAvailable(this)) showServerError()
        else showNetworkError()
        finishWithNetworkError()
    }

    /**
     * Without a purchase model nothing is tracked. Otherwise the EMI selection, read through
     * peekContent, decides the paymentType label and paidAmount sent to analytics.
     */
    private fun onPaymentSuccess(result: RequestResult.Success<Any?>) {
        val data = result.data
        val purchaseModel = viewModel.toPurchaseModelLiveData.value ?: return

        val emiStateEvent = (viewModel.emiLiveData.value as Event<AllPaymentsViewModel.EmiSelection>?)

        val paidAmount: Double
        val paymentType: String

        // A null event, NoEmi or EmiCleared counts as full payment at cost. EmiSelected reports
        // the first installment's amount. Due installments are labelled by joining their indexes:
        // [2, 3] gives "EMI-Installment2-3".
        when (val emiState = emiStateEvent?.peekContent()) {
            is AllPaymentsViewModel.EmiSelection.EmiCleared, is AllPaymentsViewModel.EmiSelection.NoEmi, null -> {
                paymentType = "FullPayment"
                paidAmount = purchaseModel.cost.toDouble()
            }
            is AllPaymentsViewModel.EmiSelection.EmiAmount -> {
                paymentType = "FullRemaining"
                paidAmount = emiState.amount
            }
            is AllPaymentsViewModel.EmiSelection.EmiSelected -> {
                paymentType = "EMI-Installment1"
                paidAmount = emiState.emi.emiPaymentStructures[0].amount
            }
            is AllPaymentsViewModel.EmiSelection.EmiDueSelection -> {
                val indexes = emiState.indexes
                val indexString = indexes.joinToString("-")

                paymentType = "EMI-Installment$indexString"
                paidAmount = emiState.amount
            }
            else -> {
                paymentType = "FullPayment"
                paidAmount = purchaseModel.cost.toDouble()
            }
        }

        // A payment counts as successful only if the response is a PaymentStatusResponse with
        // success set and status "CHARGED". Any other data, including a non-PaymentStatusResponse,
        // is tracked as a failure with an empty transaction id.
        if (data is PaymentStatusResponse && data.success && data.paymentStatusDetails.paymentStatus == "CHARGED") {
            trackPaymentSuccess(
                purchaseModel,
                data.paymentStatusDetails.transactionId,
                paidAmount,
                paymentType
            )
        } else {
            trackPaymentFailure(
                purchaseModel,
                (data as? PaymentStatusResponse)?.paymentStatusDetails?.transactionId ?: "",
                paymentType
            )
        }
    }

    /**
     * Loading is a no-op. Success still tracks success or failure depending on the response body.
     * Error finishes the activity.
     */
    private fun handlePaymentResult(result: RequestResult<Any?>) {
        when (result) {
            is RequestResult.Loading -> {
                onPaymentLoading()
            }
            is RequestResult.Success -> {
                onPaymentSuccess(result)
            }
            is RequestResult.Error -> {
                onPaymentError()
            }
        }
    }

    /**
     * Added on top of the container and put on the back stack, so onBackPressed pops it before
     * cancelling checkout.
     */
    private fun showNewCardFragment(cardPPId: String) {
        supportFragmentManager.beginTransaction().add(
            R.id.container,
            NewCardFragment.newInstance(cardPPId),
            "NewCardFragment"
        ).addToBackStack(null).commit()
    }

    /**
     * Removes the card fragment by tag. When none is present, nothing happens.
     */
    private fun removeNewCardFragment() {
        val fragment = supportFragmentManager.findFragmentByTag("NewCardFragment")
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    private fun showNetworkError() {
        showErrorToast(getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    private fun showServerError() {
        // Falls back to the network toast when offline, so a server error is never reported while
        // there is no connection.
        if (NetworkUtils.isNetworkAvailable(this)) showErrorToast(getString(com.dornerio.tbapp.resource_module.R.string.server_error_occurred)) else showNetworkError()
    }

    /**
     * Tracks the activity, then shows the error sheet for the given errorType.
     */
    private fun showPaymentError(errorType: String) {
        SharedTracker.track(this)
        errorSheet = PaymentErrorBottomSheet.newInstance(errorType)
        errorSheet?.show(supportFragmentManager, "PaymentErrorBottomSheet")
    }

    /**
     * Triggered by IdleState. Restores costWithoutCoupon and blanks couponCode on a copy of the
     * model; a null model is left unchanged. The card entry fragment is removed either way.
     */
    private fun retryWithoutCoupon() {
        viewModel.toPurchaseModelLiveData.value?.let {
            viewModel.toPurchaseModelLiveData.value =
                it.copy(
                    cost = it.costWithoutCoupon,
                    couponCode = ""
                )
        }
        removeNewCardFragment()
    }

    private fun showMorePaymentMediums(paymentUi: String) {
        bottomSheet = PaymentPartnerSheet.create(paymentUi)
        bottomSheet?.show(supportFragmentManager, "MorePaymentMediumBottomSheet")
    }

    /**
     * Adds pid, coupon, goalId and appVersion to the bundle's urlParams, appends every param as a
     * query parameter to webUrl, and starts PaymentsWebViewActivity with request code 1001.
     * Offline, it only shows the network toast.
     */
    private fun openPaymentWebView(bundle: PaymentsWebViewBundle) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val toPurchaseModel = viewModel.toPurchaseModelLiveData.value
            val params = bundle.urlParams
            // A null or empty productId stops here before any parameter is written.
            if (toPurchaseModel?.productId.isNullOrEmpty()) {
                return
            }
            params["pid"] = toPurchaseModel?.productId

            toPurchaseModel?.couponCode?.let {
                params["coupon"] = it
            }

            toPurchaseModel?.goalBundle?.goalId?.let {
                params["goalId"] = it
            }

            params["appVersion"] = AppUtils.getVersionCode(applicationContext).toString()

            bundle.urlParams = params

            var urlString = bundle.webUrl
            // An empty webUrl leaves params already stored in the bundle, but no activity is
            // launched.
            if (urlString.isNotEmpty()) {
                val uriBuilder = Uri.parse(urlString).buildUpon()
                for (item in params.entries) {
                    uriBuilder.appendQueryParameter(item.key, item.value)
                }
                urlString = uriBuilder.build().toString()
                bundle.webUrl = urlString
                val intent =
                    Intent(this, PaymentsWebViewActivity::class.java)
                intent.putExtras(bundle.paramsAsBundle)
                startActivityForResult(intent, 1001)
            }
        } else showNetworkError()
    }

    /**
     * Builds and sends a PaymentFailedEvent. The view model's blank error message is replaced with
     * "unknown_juspay_error".
     */
    private fun trackPaymentFailure(
        purchaseModel: ToPurchaseModel,
        transactionId: String,
        paymentType: String
    ) {
        // The saved amount is the coupon discount: oldCost 1000 and cost 800 give 200.
        val amountSaved = purchaseModel.oldCost.minus(purchaseModel.cost)

        val paymentFailedEventAttr = PaymentFailedEventAttributes(
            currency = "INR",
            finalAmount = purchaseModel.cost.toDouble(),
            productCategory = purchaseModel.productCategory,
            coupon = purchaseModel.couponCode ?: "",
            productName = purchaseModel.title,
            productId = purchaseModel.productId,
            failureReason = if (viewModel.paymentErrorMessage.isNotBlank()) viewModel.paymentErrorMessage else "unknown_juspay_error",
            paymentCategory = "Juspay",
            paymentEventAttributes = viewModel.paymentEventAttributes,
            savedAmount = amountSaved.toDouble(),
            transId = transactionId,
            paymentType = paymentType,
            screen = purchaseModel.screen
        )

        Analytics.trackEvent(PaymentFailedEvent(paymentFailedEventAttr), this)
    }

    /**
     * Sends PurchasedEvent, plus SelectCourseEvent for "selectCourse" and the ZaltetiaCourse event
     * for "ZaltetiaCourse" (both compared ignoring case). It also calls finishWithSuccess, so
     * every caller ends the activity.
     */
    private fun trackPaymentSuccess(
        purchaseModel: ToPurchaseModel,
        transactionId: String,
        finalAmount: Double,
        paymentType: String
    ) {
        val purchasedEventAttributes =
            PurchasedEventAttributes().apply {
                transID = transactionId
                productName = purchaseModel.title
                productID = purchaseModel.productId
                this.finalAmount = finalAmount
                ecard = "false"
                coupon = purchaseModel.couponCode ?: ""
                currency = "INR"
                screen = purchaseModel.screen
                productCategory = purchaseModel.productCategory
                productType = purchaseModel.productType
                paymentCategory = "Juspay"
                this.paymentEventAttributes = viewModel.paymentEventAttributes
                this.paymentType = paymentType
                tabName = purchaseModel.tabName
            }
        Analytics.trackEvent(
            PurchasedEvent(purchasedEventAttributes),
            this
        )

        if (purchaseModel.productCategory.equals("selectCourse", true)) {
            trackSelectCourse(purchaseModel, transactionId)
        }

        // finish() only schedules the close, so the ZaltetiaCourse tracking below still runs
        // after the result is set.
        finishWithSuccess(purchaseModel.productCategory)

        if (purchaseModel.productCategory.equals("ZaltetiaCourse", true))
            trackZalteTia(
                purchaseModel,
                transactionId
            )
    }

    /**
     * Packs the select-course purchase into a MetricRecord. Count is fixed at 1; cost goes to
     * minValue and oldCost to score.
     */
    private fun trackSelectCourse(purchaseModel: ToPurchaseModel, transactionId: String) {
        val metricRecord = MetricRecord().apply {
            this.label = transactionId
            this.unit = purchaseModel.couponCode ?: ""
            this.format = "INR"
            this.minValue = purchaseModel.cost.toDouble()
            this.prefix = purchaseModel.productId
            this.suffix = purchaseModel.title
            this.notes = purchaseModel.screen
            this.count = 1
            this.score = purchaseModel.oldCost.toDouble()
        }
        Analytics.trackEvent(SelectCourseEvent(metricRecord), this)
    }

    /**
     * Reports the goal purchase with coupon, prices and goal details; missing goalBundle fields
     * become empty strings.
     */
    private fun trackZalteTia(purchaseModel: ToPurchaseModel, transactionId: String) {
        val attr = PurchasedZalteTiaEventAttributes(
            transactionId,
            purchaseModel.couponCode ?: "",
            purchaseModel.costWithoutCoupon.toString(),
            purchaseModel.productId,
            purchaseModel.title,
            purchaseModel.oldCost.toString(),
            "Android",
            purchaseModel.cost.toDouble(),
            purchaseModel.goalBundle?.goalName ?: "",
            purchaseModel.goalBundle?.goalId ?: "",
            purchaseModel.goalBundle?.duration ?: "",
            viewModel.paymentEventAttributes,
            "6.19.11"
        )

        val event = CourseDemoService(attr)

        Analytics.trackEvent(event, this)
    }

    /**
     * Categories are matched ignoring case. Any category other than the three listed still returns
     * RESULT_OK, but with no "payment_result" extra.
     */
    fun finishWithSuccess(productCategory: String) {
        val intent = Intent()
        if (productCategory.equals("selectCourse", true)) {
            intent.putExtra(
                "payment_result",
                "payment_successful_for_select_result"
            )
        } else if (productCategory.equals("GlobalPass", true)) {
            intent.putExtra(
                "payment_result",
                "payment_successful_for_tbpass_result"
            )
        } else if (productCategory.equals("ZaltetiaCourse", true)) {
            intent.putExtra(
                "payment_result",
                "payment_successful_for_goal_subscription_result"
            )
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Handles the web checkout result for request 1001, then forwards every result with non-null
     * data to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 1001) {

            // run returns its last expression, so paymentResponse is the parcelable; it is null if
            // data or extras are missing.
            val paymentResponse = data?.extras?.run {
                getInt("requestCode")
                getParcelable<PaymentBridgeResponse>("paymentJsBridgeResponse")
            }

            // Success is tracked at the full cost with type "pay_in_parts_simpl". With no purchase
            // model, nothing is tracked or finished.
            if (paymentResponse?.success == true) {
                viewModel.toPurchaseModelLiveData.value?.let {
                    trackPaymentSuccess(
                        it,
                        paymentResponse.transactionId.orEmpty(),
                        it.cost.toDouble(),
                        "pay_in_parts_simpl"
                    )
                    finishWithSuccess(it.productCategory.orEmpty())
                }
            } else {
                // Posting an ErrorState makes the eventLiveData observer show the error sheet for
                // "payment_error_pay_in_three_error".
                viewModel.eventLiveData.value =
                    AllPaymentsViewModel.PaymentState.ErrorState(
                        "payment_error_pay_in_three_error"
                    )

                val purchaseModel = viewModel.toPurchaseModelLiveData.value
                // The payment attributes are set to "payInEMI" before trackPaymentFailure reads
                // them into the failure event.
                viewModel.setPaymentEventAttributes(
                    PaymentEventAttributes(
                        "payInEMI"
                    )
                )
                purchaseModel?.let {
                    trackPaymentFailure(it, "", "pay_in_parts_simpl")
                }
            }
        }

        if (data != null) {
            viewModel.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The view model gets the first chance to consume the back press.
     */
    override fun onBackPressed() {
        if (viewModel.onBackPressed()) return

        viewModel.toPurchaseModelLiveData.value?.run {

            val isZaltetia = productCategory.equals(
                "ZaltetiaCourse",
                true
            )
            // For ZaltetiaCourse, the coupon is looked up by goal id and product id. For
            // GlobalPass, the single stored coupon is used. If showPopup is set and no popup has
            // been offered yet, the coupon code goes to the view model and the back press ends
            // here.
            if (isZaltetia) {
                val coupon = CouponStore.getCoupon(
                    this.goalBundle?.goalId.orEmpty(),
                    productId
                )
                coupon?.campaignDetails?.let {
                    if (it.showPopup && !popupShown) {
                        viewModel.setCouponCode(coupon.code)
                        popupShown = true
                        return
                    }
                }
            } else if (productCategory.equals(
                    "GlobalPass",
                    true
                )
            ) {

                val coupon = GlobalPassCouponRepository.getCoupon()
                if (coupon != null) {
                    coupon.campaignDetails?.let {
                        if (it.showPopup && !popupShown) {
                            viewModel.setCouponCode(coupon.code)
                            popupShown = true
                            return
                        }
                    }
                }
            }
        }

        // Pops the card fragment if present; otherwise checkout closes as a user cancel.
        if (supportFragmentManager.backStackEntryCount > 0)
            supportFragmentManager.popBackStack() else
            finishWithUserCancel()
    }
}
