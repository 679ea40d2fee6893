/*
 * Runs a payment page's payments through the JusPay HyperServices SDK and publishes the outcomes
 * in LiveData. getJusPayAuthDetails fetches auth from the repository and initiates the SDK. Once
 * an initiate_result event succeeds, isInitiated is set, wallet balances and UPI apps are
 * requested, and any queued callback runs. Each start*Action method then creates a product order
 * on the backend, checks the stored client auth token and hands the SDK a process payload. SDK
 * replies all arrive through one onEvent callback and are routed by payload action to a result
 * handler; transaction results are then reported to the backend through postPaymentStatus.
 */
package allpayments

import `in`.juspay.hypersdk.data.JuspayResponseHandler
import `in`.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter
import `in`.juspay.services.HyperServices
import android.content.Intent
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cache.UpiAppsCache
import app.events.SingleEvent
import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.analytics_events.attributes.PaymentEventAttributes
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.payment.OrderCouponErrorResponse
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.PaymentPartnersDetails
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.models.payment.ProductOrderDetails
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.card.NewCardDetails
import com.dornerio.tbapp.models.payment.juspay.CardMetaResponse
import com.dornerio.tbapp.models.payment.juspay.JusPayStudentDataException
import com.dornerio.tbapp.models.payment.juspay.JusPayStudentDetails
import com.dornerio.tbapp.models.payment.juspay.ProductOrderFailedException
import com.dornerio.tbapp.models.payment.juspay.WalletNotFoundException
import com.dornerio.tbapp.models.payment.netbanking.NetbankingPartner
import com.dornerio.tbapp.models.payment.payInEMI.PayInEMIPartner
import com.dornerio.tbapp.models.payment.paymentsWebView.PaymentsWebViewBundle
import com.dornerio.tbapp.models.payment.upi.UpiPartner
import com.dornerio.tbapp.models.payment.wallet.WalletPartner
import com.dornerio.tbapp.models.payment.wallet.WalletStatus
import com.dornerio.tbapp.models.velviRa.EMICoupon
import com.dornerio.tbapp.models.velviRa.EMIOfferId
import com.dornerio.tbapp.models.velviRa.EMIRequestBody
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.razorpay.PaymentData
import com.dornerio.tbapp.repo.repositories.AllPaymentsRepo
import app.events.Event
import instances.GSONInstance
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import paymentutils.EmiFrequencyFormatter
import paymentutils.JusPayPayloadBuilder
import retrofit2.HttpException

/**
 * Owns hyperInstance for its whole life: onCleared terminates it, so the instance must not be
 * shared with anything that outlives this ViewModel.
 */
class AllPaymentsViewModel(
    val repo: AllPaymentsRepo,
    val hyperInstance: HyperServices
) : ViewModel() {

    /**
     * Keys stored in loadingStatesLiveData, each marking one running step. removeLoadingState
     * drops only one occurrence, so a key added twice stays in the list until it is removed twice.
     */
    companion object {
        private const val LOADING_ARG_CREATE_ORDER = "create_product_order_loading"
        private const val LOADING_ARG_GET_AUTH = "get_juspay_auth_loading"
        private const val LOADING_ARG_GET_PARTNER_INFO = "get_payment_partner_info_loading"
        private const val LOADING_ARG_FREE_ORDER = "free_product_order_loading"
        private const val LOADING_ARG_GET_INIT = "juspay_initiate_loading"
        private const val LOADING_PAYMENT_STATUS = "post_payment_status_loading"
        private const val LOADING_CREATE_WALLET = "create_wallet_result_parse_loading"
    }

    /**
     * Set from the auth response in getJusPayAuthDetails, then replaced by the student, customer
     * and auth of each successful product order. It is read only through validStudentDetails,
     * which checks it first.
     */
    private var studentDetails: JusPayStudentDetails? = null
    /**
     * The sequence list from the last successful partner-info response; onCleared sets it back to
     * null.
     */
    var paymentSequence: List<String>? = null
    /**
     * The callback most recently given to setProcessCallback. It is kept after it runs, so
     * invokeProcessCallback can run it again.
     */
    private var processCallback: (() -> Unit)? = null
    /**
     * A callback waiting for SDK initiation. processInitResult runs it once and clears it; a newer
     * setProcessCallback call replaces an older waiting one.
     */
    private var pendingAction: (() -> Unit)? = null
    /**
     * The running card-metadata lookup. getCardDetails cancels it before starting another, so
     * results from an older card number are not published.
     */
    private var cardJob: Job? = null
    /**
     * Analytics attributes of the current order. The paymentEventAttributes getter throws while
     * this is null.
     */
    private var eventAttributes: PaymentEventAttributes? = null

    /**
     * True only after a successful initiate_result event. Every start*Action method and
     * processPaymentWithAuth silently does nothing unless both this and
     * hyperInstance.isInitialised are true.
     */
    private var isInitiated: Boolean = false
    /**
     * Changed only through setInProgress, for example to true once a share link has been
     * published.
     */
    private var paymentInProgress: Boolean = false

    /**
     * The SDK-side order id of the current order. An empty value means no order exists, and
     * requireJusPayOrderId throws on it.
     */
    private var jusPayOrderId: String = ""
    /**
     * Holds the errorMessage of the latest SDK transaction result that carried an error. It is
     * cleared when a new order starts.
     */
    var paymentErrorMessage: String = ""
    private var paymentMethodId: String = ""
    var selectedPaymentId: String = ""

    val toPurchaseModelLiveData by lazy { MutableLiveData<ToPurchaseModel>() }
    /**
     * On success holds PaymentPartnersDetails. The get*Partner lookups cast to that type and
     * return null while the value is Loading or Error.
     */
    val partnerInfoLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    val eventLiveData by lazy { MutableLiveData<PaymentState>() }
    val paymentScreenEventLiveData by lazy { MutableLiveData<SingleEvent<PaymentScreenEvent>>() }
    /**
     * createProductOrder reads this with peekContent, so building an order never consumes the
     * page's EMI event.
     */
    val emiLiveData by lazy { MutableLiveData<SingleEvent<EmiSelection>>() }
    val orderStatusLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    val upiValidationLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    val paymentMediumLiveData by lazy { MutableLiveData<PaymentMedium>() }
    val selectedMediumLiveData by lazy { MutableLiveData<PaymentMedium>() }
    /**
     * On success findWalletStatus and processCreateWallet expect a HashMap keyed by wallet name.
     */
    val walletBalancesLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    val upiAppsLiveData by lazy { MutableLiveData<RequestResult<Any>>() }
    val sharePaymentLinkLiveData by lazy { MutableLiveData<Any>() }

    val couponCodeLiveData = MutableLiveData<String>()
    val flagLiveData = MutableLiveData<Boolean>(false)

    // The payment page's own state: the due-instalment option's title, whether a coupon handed in
    // through couponCodeLiveData has been applied, and whether the payment-link sheet is due.
    private var instalmentTitle = ""
    private val directCouponAppliedLiveData = MutableLiveData<Boolean>()
    private var showPaymentLinkShare = false

    fun setInstalmentTitle(title: String) { instalmentTitle = title }
    fun getInstalmentTitle() = instalmentTitle
    fun getDirectCouponAppliedLiveData() = directCouponAppliedLiveData
    fun shouldShowPaymentLinkShare() = showPaymentLinkShare
    fun setShowPaymentLinkShare(show: Boolean) { showPaymentLinkShare = show }

    /**
     * Starts as an empty list. The extensions below mutate this same ArrayList instance and set it
     * again, so observers always receive the one shared list.
     */
    val loadingStatesLiveData: MutableLiveData<ArrayList<String>> = MutableLiveData(ArrayList())

    /**
     * Wrapped in SingleEvent so each free-order result is delivered as a one-off event.
     */
    val freeProductOrderLiveData by lazy { MutableLiveData<SingleEvent<RequestResult<Any>>>() }

    val paymentUiLiveData = MutableLiveData<PaymentUI?>(null)

    val webViewBundleLiveData = MutableLiveData<PaymentsWebViewBundle?>(null)

    /**
     * Private so only this class writes it; the page reads it through getCardMetaSource.
     * clearCardDetails sets it to null.
     */
    private val cardMetaLiveData by lazy { MutableLiveData<SingleEvent<RequestResult<Any>>>() }

    /**
     * Looks the wallet name up in the success map of walletBalancesLiveData. Every failure ends as
     * WalletNotFoundException "Wallet parsing issue": the "Wallet empty" exception thrown for a
     * missing entry, a Loading value or a wrong data type is itself caught below and rethrown.
     */
    private fun findWalletStatus(walletName: String): WalletStatus {
        try {
            val value = walletBalancesLiveData.value
            val status = if (value is RequestResult.Success && value.data is HashMap<*, *>) {
                (value.data as HashMap<String, WalletStatus>)[walletName]
            } else {
                null
            }
            if (status == null) {
                throw WalletNotFoundException("Wallet empty")
            }
            return status
        } catch (e: Exception) {
            throw WalletNotFoundException("Wallet parsing issue")
        }
    }

    /**
     * The adapter passed here receives every later SDK event for this instance, not just the
     * initiate reply. That includes each process result started by the methods below, so all
     * result handling has to go through this one onEvent.
     */
    private fun initiateJusPay(customerId: String) {
        hyperInstance.initiate(
            JusPayPayloadBuilder.getInitiatePayload(customerId),
            object : HyperPaymentsCallbackAdapter() {
                override fun onEvent(data: JSONObject?, handler: JuspayResponseHandler?) {
                    try {
                        // A null event throws here and is swallowed by the catch. Event names not
                        // listed, and the loader events, are dropped without action.
                        when (data!!.getString("event")) {
                            "show_loader", "hide_loader" -> {
                                // loader events need no handling
                            }

                            "initiate_result" -> {
                                processInitResult(data)
                            }

                            "process_result" -> {
                                val innerPayload = data.optJSONObject("payload")
                                Log.d("juspay_log_tag", "process result _$data")
                                // A process_result without a payload object is dropped before
                                // dispatch.
                                if (innerPayload == null) return
                                // The upiTxn action carries both the UPI app list and UPI
                                // transaction results, so it goes through
                                // processProductStatusResult, which tells the two apart.
                                when (innerPayload.optString("action", "")) {
                                    "upiTxn" -> processProductStatusResult(data)
                                    "nbTxn" -> processNetbankingTxnResult(data)
                                    "cardTxn" -> processCardTxnResult(data)
                                    "walletTxn" -> processWalletTxnResult(data)
                                    "createWallet" -> processCreateWallet(data)
                                    "refreshWalletBalances" -> processRefreshResult(data)
                                    else -> Log.e("juspay_log_tag_error", data.toString())
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("juspay_log_tag_error", "JusPay onEvent error")
                        e.printStackTrace()
                    }
                }
            }
        )
    }

    /**
     * An expiry exactly equal to the current time already counts as expired. A null parse result
     * throws NullPointerException from this line.
     */
    private fun isExpired(expiry: String): Boolean {
        return DateUtils3.parseDate(expiry)!!.time <= System.currentTimeMillis()
    }

    /**
     * The list is read, changed in place and set again so observers are notified. Duplicate keys
     * are allowed.
     */
    private fun MutableLiveData<ArrayList<String>>.addLoadingState(value: String) {
        val currentState = this.value ?: ArrayList()
        currentState.add(value)
        this.value = currentState
    }

    /**
     * Only the first matching key is removed. An absent key changes nothing, but observers are
     * still notified.
     */
    private fun MutableLiveData<ArrayList<String>>.removeLoadingState(value: String) {
        val currentState = this.value ?: ArrayList()
        currentState.remove(value)
        this.value = currentState
    }

    /**
     * A missing error flag counts as an error here, since the default is true. Even after an
     * error, the status is still posted to the backend when the payload has orderId and status. It
     * pairs the backend order id from the SDK with the stored jusPayOrderId; with no current
     * order, requireJusPayOrderId throws and the result is only logged.
     */
    private fun processCardTxnResult(payload: JSONObject) {
        if (payload.optBoolean("error", true)) {
            eventLiveData.value = PaymentState.ErrorState("payment_juspay_error")
            paymentErrorMessage = payload.optString("errorMessage", "")
        }
        try {
            val innerPayload = payload.getJSONObject("payload")
            val orderId = innerPayload.getString("orderId")
            val status = innerPayload.getString("status")
            postPaymentStatus(orderId, requireJusPayOrderId(), status)
        } catch (e: Exception) {
            Log.e("juspay_log_tag_error", payload.toString())
            e.printStackTrace()
        }
    }

    /**
     * Handles the SDK's reply to startWalletProcessAction. On success it merges one WalletStatus
     * into the wallet map; on failure it publishes only an ErrorState. The loading key stays set
     * while the payload is parsed.
     */
    private fun processCreateWallet(payload: JSONObject) {
        loadingStatesLiveData.addLoadingState(LOADING_CREATE_WALLET)
        if (!payload.optBoolean("error", true)) {
            try {
                val innerPayload = payload.getJSONObject("payload")
                var balance: Int
                // The balance may come as any number type or as a string. For example, 150.75
                // becomes 150, "200" becomes 200 and a blank string becomes 0. A non-numeric
                // string throws NumberFormatException, which the catch logs, and nothing is
                // published.
                when (val value = innerPayload.get("currentBalance")) {
                    is Int -> balance = value
                    is Double -> balance = value.toInt()
                    is String -> {
                        balance = if (value.isNotBlank()) value.toInt() else 0
                    }

                    is Float -> {
                        balance = value.toInt()
                    }

                    is Long -> {
                        balance = value.toInt()
                    }

                    else -> {
                        balance = 0
                    }
                }

                val walletStatus = WalletStatus(
                    innerPayload.getString("wallet"),
                    innerPayload.getString("token"),
                    innerPayload.getBoolean("linked"),
                    balance,
                    innerPayload.getString("id")
                )
                // If walletBalancesLiveData holds Loading or Error, the new map starts empty.
                // Otherwise the existing map is updated in place, and any entry with the same
                // wallet name is replaced.
                val currentStatus =
                    (walletBalancesLiveData.value as? RequestResult.Success)?.data as? HashMap<String, WalletStatus>
                        ?: hashMapOf()
                currentStatus[walletStatus.wallet] = walletStatus
                walletBalancesLiveData.value = RequestResult.Success(currentStatus)
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("juspay_log_tag_error", payload.toString())
            }
        } else {
            eventLiveData.value = PaymentState.ErrorState("payment_juspay_error")
            Log.e("juspay_log_tag_error", payload.toString())
        }
        loadingStatesLiveData.removeLoadingState(LOADING_CREATE_WALLET)
    }

    /**
     * Returns the mobile payment link of a newly created order. It throws IllegalArgumentException
     * when there is no purchase model or the order has no link; order failures surface as
     * ProductOrderFailedException from createProductOrder.
     */
    private suspend fun cratePaymentOrderAndGetPaymentLink(ppId: String, paymentMedium: String): String {
        var paymentLink: String? = null
        toPurchaseModelLiveData.value?.let {
            val productOrderDetails: ProductOrderDetails = createProductOrder(it, ppId, paymentMedium)
            paymentLink = productOrderDetails.paymentLinks?.mobileLink
        }
        if (paymentLink == null) {
            throw IllegalArgumentException("JusPay Payment link not found")
        }
        return paymentLink!!
    }

    /**
     * Here a missing error flag means success, unlike the transaction handlers, where it means
     * failure. Both a null payload and an error clear the init loading key and publish
     * CancelledState.
     */
    private fun processInitResult(payload: JSONObject?) {
        if (payload != null) {
            if (!payload.optBoolean("error", false)) {
                Log.d("juspay_log_tag", "Init result _" + payload.optJSONObject("payload"))
                // This must be set before processPaymentWithAuth runs, because that method checks
                // it and would otherwise do nothing.
                isInitiated = true
                loadingStatesLiveData.removeLoadingState(LOADING_ARG_GET_INIT)
                processPaymentWithAuth()
                processRefresh()
                if (pendingAction != null) {
                    // The action is cleared after it runs so a later initiate event cannot run it
                    // a second time.
                    pendingAction?.invoke()
                    pendingAction = null
                }
            } else {
                loadingStatesLiveData.removeLoadingState(LOADING_ARG_GET_INIT)
                eventLiveData.value = PaymentState.CancelledState
                isInitiated = false
            }
        } else {
            loadingStatesLiveData.removeLoadingState(LOADING_ARG_GET_INIT)
            eventLiveData.value = PaymentState.CancelledState
            isInitiated = false
        }
    }

    /**
     * Same flow as processCardTxnResult, for netbanking results.
     */
    private fun processNetbankingTxnResult(payload: JSONObject) {
        if (payload.optBoolean("error", true)) {
            eventLiveData.value = PaymentState.ErrorState("payment_juspay_error")
            paymentErrorMessage = payload.optString("errorMessage", "")
        }
        try {
            val innerPayload = payload.getJSONObject("payload")
            val orderId = innerPayload.getString("orderId")
            val status = innerPayload.getString("status")
            postPaymentStatus(orderId, requireJusPayOrderId(), status)
        } catch (e: Exception) {
            Log.e("juspay_log_tag_error", payload.toString())
            e.printStackTrace()
        }
    }

    /**
     * Returns the backend order id. The SDK-side id is stored separately in jusPayOrderId by
     * createProductOrder.
     */
    private suspend fun createPaymentOrderAndGetOrderId(
        toPurchaseModel: ToPurchaseModel,
        ppId: String, paymentMedium: String, cardType: String = "",
        cardBank: String = "", cardBrand: String = ""
    ): String {
        val productOrderDetails = createProductOrder(
            toPurchaseModel, ppId, paymentMedium, cardType, cardBank, cardBrand
        )
        return productOrderDetails.orderId
    }

    /**
     * Shows the cached UPI app list before the SDK answers. A cached string that fails to parse is
     * cleared from the cache; an empty cache publishes nothing.
     */
    private fun parsePreLoadedUPIApps() {
        viewModelScope.launch {
            try {
                val upiApps = UpiAppsCache.getUpiApps()
                if (upiApps != null) {
                    val parsedApps = repo.parseAvailableUPIAppList(JSONArray(upiApps))
                    upiAppsLiveData.value = RequestResult.Success(parsedApps)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                UpiAppsCache.setUpiApps(null)
            }
        }
    }

    /**
     * Handles the reply to processPaymentWithAuth. A missing error flag counts as failure and
     * publishes an Error result.
     */
    private fun processRefreshResult(payload: JSONObject) {
        if (!payload.optBoolean("error", true)) {
            viewModelScope.launch {
                walletBalancesLiveData.value = RequestResult.Success(repo.parseWalletStatusList(payload.getJSONObject("payload").getJSONArray("list")))
            }
        } else {
            Log.e("juspay_log_tag_error", payload.toString())
            walletBalancesLiveData.value =
                RequestResult.Error(Exception("Refresh Balances failed"))
        }
    }

    /**
     * The shared order step behind every start*Action method. On success it stores studentDetails,
     * jusPayOrderId and eventAttributes and returns the order details. On any failure it first
     * publishes an error state, then throws ProductOrderFailedException. The finally block removes
     * the loading key on both paths.
     */
    private suspend fun createProductOrder(
        toPurchaseModel: ToPurchaseModel,
        ppId: String,
        paymentMedium: String,
        cardType: String = "",
        cardBank: String = "",
        cardBrand: String = ""
    ): ProductOrderDetails {
        loadingStatesLiveData.addLoadingState(LOADING_ARG_CREATE_ORDER)
        // Clear per-order state first, so a failed order cannot leave an earlier order's id or
        // attributes for requireJusPayOrderId or paymentEventAttributes.
        jusPayOrderId = ""
        eventAttributes = null
        paymentErrorMessage = ""
        try {
            val couponCode: String = toPurchaseModel.couponCode ?: ""

            // The EMI selection is peeked: the page's observer has already handled it. A null or
            // unlisted selection (EmiToggle, EmiIdSelected, EmiCleared) falls to the else branch
            // and sends no due payments.
            val duePayments: ArrayList<String>? =
                when (val selectedEmi = emiLiveData.value?.peekContent()) {
                    is EmiSelection.EmiDueSelection -> {
                        // A null duePayments list is sent as an empty list below.
                        toPurchaseModel.instalmentDetails?.duePayments
                    }

                    is EmiSelection.EmiAmount -> {
                        // Collects the ids of instalments whose status is exactly "unpaid". For
                        // example, statuses paid, unpaid, unpaid give the last two ids in order.
                        // The EmiAmount amount itself is not read.
                        val unpaidInstalments = ArrayList<String>()
                        toPurchaseModel.instalmentDetails?.instalmentPayments?.forEach { payment ->
                            if (payment.status == "unpaid") {
                                unpaidInstalments.add(payment.instalmentId)
                            }
                        }
                        unpaidInstalments
                    }

                    is EmiSelection.EmiSelected -> {
                        // Creates the EMI on the backend before the order exists. If that call
                        // fails, control lands in the catch below like any other order failure.
                        getSelectedEMIDuePayments(selectedEmi.emi, toPurchaseModel, couponCode)
                    }

                    is EmiSelection.NoEmi -> {
                        ArrayList()
                    }

                    else -> {
                        ArrayList()
                    }
                }

            val productOrderResponse = repo.createProductOrder(
                toPurchaseModel.productId,
                toPurchaseModel.productType,
                couponCode,
                ppId,
                cardType,
                cardBank,
                cardBrand,
                duePayments ?: ArrayList()
            )
            if (!productOrderResponse.success) {
                // This throw is caught by the catch below, so an unsuccessful response ends as
                // GenericErrorState and the "unknown reason" exception.
                throw ProductOrderFailedException("Product order failed because api failed: $productOrderResponse")
            }
            studentDetails = JusPayStudentDetails(
                productOrderResponse.productOrderDetails.studentId,
                productOrderResponse.productOrderDetails.customerId,
                productOrderResponse.productOrderDetails.jusPayAuth
            )
            jusPayOrderId = productOrderResponse.productOrderDetails.jusPayOrderId
            eventAttributes = PaymentEventAttributes(
                paymentMedium,
                cardType,
                cardBank,
                cardBrand
            )
            return productOrderResponse.productOrderDetails
        } catch (unknown: Exception) {
            unknown.printStackTrace()
            if (unknown is HttpException) {
                try {
                    // Only an HttpException body is read for an error code. The INVALID_COUPON
                    // code gets its own error key; any other code, or an unparsable body, gets
                    // GenericErrorState.
                    val convertedError: String? = unknown.response()?.errorBody()?.string()
                    val response: OrderCouponErrorResponse = GSONInstance.getInstance()
                        .fromJson(
                            convertedError,
                            OrderCouponErrorResponse::class.java
                        )
                    if ("INVALID_COUPON" == response.errorDetails.errorCode) {
                        eventLiveData.value = PaymentState.ErrorState("payment_invalid_coupon_order_error")
                    } else {
                        eventLiveData.value = PaymentState.GenericErrorState
                    }
                } catch (f: Exception) {
                    eventLiveData.value = PaymentState.GenericErrorState
                }
            } else {
                eventLiveData.value = PaymentState.GenericErrorState
            }

            throw ProductOrderFailedException("Product order failed for unknown reason")
        } finally {
            loadingStatesLiveData.removeLoadingState(LOADING_ARG_CREATE_ORDER)
        }
    }

    /**
     * On success it caches the raw JSON of the app list for parsePreLoadedUPIApps and publishes
     * the parsed list. A missing error flag counts as failure and is only logged.
     */
    private fun parseAvailableApps(payload: JSONObject) {
        if (!payload.optBoolean("error", true)) {
            viewModelScope.launch {
                try {
                    val upiApps = payload.getJSONObject("payload").getJSONArray("availableApps")
                    UpiAppsCache.setUpiApps(upiApps.toString())
                    upiAppsLiveData.value = RequestResult.Success(
                        repo.parseAvailableUPIAppList(upiApps)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    Log.e("juspay_log_tag_error", payload.toString())
                }
            }
        } else {
            Log.e("juspay_log_tag_error", payload.toString())
        }
    }

    /**
     * Same flow as processCardTxnResult, for UPI transaction results.
     */
    private fun processUpiTxnResult(payload: JSONObject) {
        if (payload.optBoolean("error", true)) {
            eventLiveData.value = PaymentState.ErrorState("payment_juspay_error")
            paymentErrorMessage = payload.optString("errorMessage", "")
        }
        try {
            val innerPayload = payload.getJSONObject("payload")
            val orderId = innerPayload.getString("orderId")
            val status = innerPayload.getString("status")
            postPaymentStatus(orderId, requireJusPayOrderId(), status)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("juspay_log_tag_error", payload.toString())
        }
    }

    /**
     * An availableApps field takes priority. A transaction result needs both status and orderId;
     * anything else, or a missing payload, is only logged.
     */
    private fun processProductStatusResult(payload: JSONObject) {
        try {
            val innerPayload = payload.getJSONObject("payload")
            if (innerPayload.has("availableApps")) {
                parseAvailableApps(payload)
            } else if (innerPayload.has("status") && innerPayload.has("orderId")) {
                processUpiTxnResult(payload)
            } else {
                Log.e("juspay_log_tag_error", payload.toString())
            }
        } catch (e: Exception) {
            Log.e("juspay_log_tag_error", payload.toString())
        }
    }

    /**
     * Same flow as processCardTxnResult. Afterwards it always requests fresh wallet balances,
     * whatever the transaction outcome.
     */
    private fun processWalletTxnResult(payload: JSONObject) {
        if (payload.optBoolean("error", true)) {
            eventLiveData.value = PaymentState.ErrorState("payment_juspay_error")
            paymentErrorMessage = payload.optString("errorMessage", "")
        }
        try {
            val innerPayload = payload.getJSONObject("payload")
            val orderId = innerPayload.getString("orderId")
            val status = innerPayload.getString("status")
            postPaymentStatus(orderId, requireJusPayOrderId(), status)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("juspay_log_tag_error", payload.toString())
        }
        processPaymentWithAuth()
    }

    /**
     * Drives orderStatusLiveData from Loading to Success, or to Error. An unsuccessful response
     * becomes an Error with an empty message. The loading key is added and removed inside the
     * coroutine.
     */
    private fun postPaymentStatus(orderId: String, jusPayOrderId: String, status: String) {
        viewModelScope.launch {
            loadingStatesLiveData.addLoadingState(LOADING_PAYMENT_STATUS)
            orderStatusLiveData.value = RequestResult.Loading("")
            try {
                val response = repo.postPaymentStatus(orderId, jusPayOrderId, status)
                if (response.success) {
                    orderStatusLiveData.value = RequestResult.Success(response)
                } else {
                    orderStatusLiveData.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                orderStatusLiveData.value = RequestResult.Error(e)
            } finally {
                loadingStatesLiveData.removeLoadingState(LOADING_PAYMENT_STATUS)
            }
        }
    }

    private fun requireJusPayOrderId(): String {
        if (jusPayOrderId.isEmpty()) {
            throw IllegalArgumentException("Accessing JusPayOrderId before creating")
        }
        return jusPayOrderId
    }

    /**
     * Runs three checks in order: details present, token not blank, token not expired. Each
     * failure is a JusPayStudentDataException, which the callers map to the
     * "payment_auth_time_out_error" state.
     */
    private val validStudentDetails: JusPayStudentDetails
        get() {
            val studentDetails: JusPayStudentDetails = studentDetails
                ?: throw JusPayStudentDataException("jusPayStudentDetails is null")

            if (studentDetails.jusPayAuth.clientAuthToken.isBlank()) {
                throw JusPayStudentDataException("clientAuthToken is empty")
            }
            if (isExpired(studentDetails.jusPayAuth.clientAuthTokenExpiry)) {
                throw JusPayStudentDataException("clientAuthToken is expired")
            }
            return studentDetails
        }

    /**
     * Despite its name, this requests the wallet balance list; the reply comes back as
     * refreshWalletBalances and goes to processRefreshResult. If the SDK is not ready,
     * walletBalancesLiveData is left untouched.
     */
    private fun processPaymentWithAuth() {
        if (hyperInstance.isInitialised && isInitiated) {
            walletBalancesLiveData.value = RequestResult.Loading("")
            try {
                val studentDetails = validStudentDetails
                hyperInstance.process(
                    JusPayPayloadBuilder.getRefreshWalletBalancesPayload(
                        studentDetails.jusPayAuth.clientAuthToken
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                walletBalancesLiveData.value = RequestResult.Error(e)
                if (e is JusPayStudentDataException) {
                    eventLiveData.value = PaymentState.ErrorState("payment_auth_time_out_error")
                }
            }
        }
    }

    /**
     * Checks only hyperInstance.isInitialised, not isInitiated. The reply comes back as a upiTxn
     * result carrying availableApps.
     */
    private fun processRefresh() {
        if (hyperInstance.isInitialised) {
            upiAppsLiveData.value = RequestResult.Loading("")
            hyperInstance.process(JusPayPayloadBuilder.getUpiAppsPayload())
        }
    }

    /**
     * Builds the EMI request from the user id, the product, the formatted frequency, the coupon
     * and the offer id (empty when absent). It returns the due payments of the EMI the backend
     * creates.
     */
    private suspend fun getSelectedEMIDuePayments(
        selectedEmi: Emi,
        toPurchaseModel: ToPurchaseModel,
        coupon: String
    ): ArrayList<String> {
        val emiRequestBody = EMIRequestBody(
            selectedEmi.emiId,
            AppPrefs.getUserId(),
            toPurchaseModel.productId,
            toPurchaseModel.title,
            EmiFrequencyFormatter.format(selectedEmi, selectedEmi.frequency),
            EMICoupon(coupon),
            EMIOfferId(toPurchaseModel.offerId ?: "")
        )

        val emiResponse = repo.createEMIBeforePayment(emiRequestBody)

        return emiResponse.instalmentDetails.duePayments
    }

    /**
     * Returns null while partner info is not loaded, has failed or lacks this id. The same holds
     * for the netbanking, UPI and pay-in-EMI lookups.
     */
    fun getWalletPartner(ppId: String): WalletPartner? {
        val value = partnerInfoLiveData.value
        if (value is RequestResult.Success) {
            return (value.data as PaymentPartnersDetails).paymentPartner.walletMap[ppId]
        }
        return null
    }

    fun onBackPressed(): Boolean {
        return hyperInstance.onBackPressed()
    }

    fun isPaymentInProgress(): Boolean {
        return paymentInProgress
    }

    fun removePaymentPartnerInfoLoading() {
        loadingStatesLiveData.removeLoadingState(LOADING_ARG_GET_PARTNER_INFO)
    }

    /**
     * With the value cleared, getCardDetails no longer skips a repeated card number and
     * getCardMetaDetails returns null.
     */
    fun clearCardDetails() {
        cardMetaLiveData.value = null
    }

    /**
     * Free orders bypass the SDK but reset the same per-order state as createProductOrder. The
     * "free_product" attributes are set only when the backend reports success.
     */
    fun createFreeProductOrder(productId: String, productType: String, coupon: String) {
        viewModelScope.launch {
            loadingStatesLiveData.addLoadingState(LOADING_ARG_FREE_ORDER)
            jusPayOrderId = ""
            setPaymentEventAttributes(null)
            paymentErrorMessage = ""
            freeProductOrderLiveData.value = SingleEvent(RequestResult.Loading(""))
            try {
                val response = repo.createFreeProductOrder(productId, productType, coupon)
                if (response.success) {
                    setPaymentEventAttributes(PaymentEventAttributes("free_product"))
                    freeProductOrderLiveData.value = SingleEvent(
                        RequestResult.Success(response)
                    )
                } else {
                    freeProductOrderLiveData.value = SingleEvent(RequestResult.Error(Exception("")))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                freeProductOrderLiveData.value = SingleEvent(
                    RequestResult.Error(e)
                )
            } finally {
                loadingStatesLiveData.removeLoadingState(LOADING_ARG_FREE_ORDER)
            }
        }
    }

    /**
     * Skips the lookup when the current success result's metaDetails.id equals cardNo.
     */
    fun getCardDetails(cardNo: String) {
        val currentValue = getCardMetaSource().value
        val currentContent = currentValue?.peekContent()
        if (currentContent is RequestResult.Success<*>) {
            if (cardNo == (currentContent.data as? CardMetaResponse)?.metaDetails?.id) {
                return
            }
        }
        if (cardJob != null && cardJob!!.isActive) {
            cardJob?.cancel()
        }
        cardJob = viewModelScope.launch {
            cardMetaLiveData.value = SingleEvent(RequestResult.Loading(""))
            try {
                val cardMetaResponse = repo.getCardDetails(cardNo)
                cardMetaLiveData.value = SingleEvent(
                    RequestResult.Success(cardMetaResponse)
                )
            } catch (e: Exception) {
                e.printStackTrace()
                // An HttpException is reported with the server's message. A cancelled lookup
                // publishes nothing, so a lookup replaced by a newer card number leaves no error
                // behind.
                if (e is HttpException) {
                    val errorMessage = NetworkUtils.getErrorMessage(e)
                    cardMetaLiveData.value = SingleEvent(
                        RequestResult.Error(IllegalArgumentException(errorMessage))
                    )
                } else if (e !is CancellationException) {
                    cardMetaLiveData.value = SingleEvent(RequestResult.Error(e))
                }
            }
        }
    }

    /**
     * Results without an Intent are not forwarded to the SDK.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) hyperInstance.onActivityResult(requestCode, resultCode, data)
    }

    fun getCardMetaSource(): LiveData<SingleEvent<RequestResult<Any>>> {
        return cardMetaLiveData
    }

    /**
     * Reads through getContentIfNotHandled, not peekContent. Any failed cast, including no event
     * or a non-success result, is swallowed and gives null.
     */
    fun getCardMetaDetails(): CardMetaResponse.CardMetaDetails? {
        var details: CardMetaResponse.CardMetaDetails? = null
        try {
            val event = getCardMetaSource().value as SingleEvent<RequestResult<Any>>
            val result = event.getContentIfNotHandled() as RequestResult.Success<Any>
            details = (result.data as CardMetaResponse).metaDetails
        } catch (e: Exception) {
        }
        return details
    }

    fun invokeProcessCallback() {
        processCallback?.invoke()
    }

    fun setCouponCode(couponCode: String) {
        couponCodeLiveData.value = couponCode
    }

    /**
     * The entry point of the flow. On success it initiates the SDK with the customer id, shows
     * cached UPI apps and stores the student details. Any failure publishes AuthFailedState. The
     * loading key is removed in every case.
     */
    fun getJusPayAuthDetails() {
        viewModelScope.launch {
            loadingStatesLiveData.addLoadingState(LOADING_ARG_GET_AUTH)
            try {
                val response = repo.getJusPayAuthDetails()
                Log.d("juspay_log_tag", "JusPay auth success: " + response.success)
                if (response.success) {
                    initiateJusPay(response.jusPayStudentDetails.juspayCustId)
                    parsePreLoadedUPIApps()
                    studentDetails = response.jusPayStudentDetails
                } else {
                    eventLiveData.value = PaymentState.AuthFailedState
                }
            } catch (e: Exception) {
                e.printStackTrace()
                eventLiveData.value = PaymentState.AuthFailedState
            } finally {
                loadingStatesLiveData.removeLoadingState(LOADING_ARG_GET_AUTH)
            }
        }
    }

    fun setPaymentEventAttributes(attributes: PaymentEventAttributes?) {
        eventAttributes = attributes
    }

    fun setInProgress(inProgress: Boolean) {
        paymentInProgress = inProgress
    }

    fun getNetbankingPartner(ppId: String): NetbankingPartner? {
        val value = partnerInfoLiveData.value
        if (value is RequestResult.Success) {
            return (value.data as PaymentPartnersDetails).paymentPartner.netbankingMap[ppId]
        }
        return null
    }

    fun setPaymentUi(paymentUI: PaymentUI) {
        paymentUiLiveData.value = paymentUI
    }

    /**
     * Runs the callback at once when the SDK is already initiated. Otherwise it parks the callback
     * as pendingAction and marks init as loading. The contains check keeps the key from being
     * added twice, since processInitResult removes it only once.
     */
    fun setProcessCallback(process: () -> Unit) {
        processCallback = process
        if (isInitiated) {
            process.invoke()
        } else {
            // run once JusPay initiation completes
            if (loadingStatesLiveData.value?.contains(LOADING_ARG_GET_INIT) != true) {
                loadingStatesLiveData.addLoadingState(LOADING_ARG_GET_INIT)
            }
            pendingAction = process
        }
    }

    /**
     * Converts the lookup failure into null for callers outside this class.
     */
    fun getWalletStatus(paymentMethodValue: String): WalletStatus? {
        return try {
            findWalletStatus(paymentMethodValue)
        } catch (e: WalletNotFoundException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Creates no order. It only sends the createWallet payload, and the reply goes to
     * processCreateWallet.
     */
    fun startWalletProcessAction(walletNameValue: String) {
        if (hyperInstance.isInitialised && isInitiated) {
            try {
                val studentDetails = validStudentDetails
                hyperInstance.process(
                    JusPayPayloadBuilder.getCreateWalletPayload(
                        walletNameValue,
                        studentDetails.jusPayAuth.clientAuthToken
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                if (e is JusPayStudentDataException) {
                    eventLiveData.value = PaymentState.ErrorState("payment_auth_time_out_error")
                }
            }
        }
    }

    /**
     * The steps run in order: create the order (which suspends and publishes its own errors),
     * check auth, publish ProcessingState, then hand the payload to the SDK. orderId stays null
     * only when there is no purchase model. Only auth failures publish a state here.
     */
    fun startNetbankingProcessAction(ppId: String, paymentMethodValue: String) {
        if (hyperInstance.isInitialised && isInitiated) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    toPurchaseModelLiveData.value?.let {
                        orderId = createPaymentOrderAndGetOrderId(it, ppId, "netbanking")
                    }
                    val studentDetails = validStudentDetails
                    if (orderId != null) {
                        eventLiveData.value = PaymentState.ProcessingState
                        hyperInstance.process(
                            JusPayPayloadBuilder.getNetbankingPayload(
                                paymentMethodValue, orderId!!,
                                studentDetails.jusPayAuth.clientAuthToken
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error", "orderId logic failed, " +
                                    "toPurchaseModel:  " + toPurchaseModelLiveData.value + ", " +
                                    "ppId: " + ppId
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        eventLiveData.value = PaymentState.ErrorState("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    fun getPayInEMIPartner(ppId: String): PayInEMIPartner? {
        val value = partnerInfoLiveData.value
        if (value is RequestResult.Success) {
            return (value.data as PaymentPartnersDetails).paymentPartner.payInEMIMap[ppId]
        }
        return null
    }

    /**
     * The card's type, bank and brand go into the order, and so into its event attributes. Unlike
     * netbanking, this path publishes no ProcessingState.
     */
    fun startNewCardProcessAction(
        newCardDetails: NewCardDetails,
        ppId: String,
        cardMetaDetails: CardMetaResponse.CardMetaDetails
    ) {
        if (hyperInstance.isInitialised && isInitiated) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    toPurchaseModelLiveData.value?.let {
                        orderId = createPaymentOrderAndGetOrderId(
                            it,
                            ppId, "cards", cardMetaDetails.type,
                            cardMetaDetails.bank,
                            cardMetaDetails.brand
                        )
                    }
                    val studentDetails = validStudentDetails
                    if (orderId != null) {
                        hyperInstance.process(
                            JusPayPayloadBuilder.getCardPayload(
                                newCardDetails, orderId!!,
                                studentDetails.jusPayAuth.clientAuthToken,
                                cardMetaDetails.type
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error", "orderId logic failed, " +
                                    "toPurchaseModel:  " + toPurchaseModelLiveData.value + ", " +
                                    "ppId: " + ppId +
                                    ", cardMetaDetails: " + cardMetaDetails
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        eventLiveData.value = PaymentState.ErrorState("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * Creates no order. The "payInEMI" attributes are set even when the bundle is not published;
     * the bundle needs url, pg and plan to be non-empty and action to equal "payInEMI".
     */
    fun startPayInEMIWebViewProcessAction(
        pg: String?, url: String?, action: String, plan: String?
    ) {
        if (hyperInstance.isInitialised && isInitiated) {
            viewModelScope.launch {
                setPaymentEventAttributes(PaymentEventAttributes("payInEMI"))
                if (!url.isNullOrEmpty() && !pg.isNullOrEmpty() && !plan.isNullOrEmpty() && "payInEMI" == action) {
                    val params = hashMapOf<String, String?>(
                        Pair("pg", pg),
                        Pair("plan", plan)
                    )
                    webViewBundleLiveData.value =
                        PaymentsWebViewBundle(
                            url,
                            "", params
                        )
                }
            }
        }
    }

    /**
     * Throws until an order or free order succeeds, or until the attributes are set directly. The
     * value is cleared at the start of each order.
     */
    val paymentEventAttributes: PaymentEventAttributes
        get() = eventAttributes
            ?: throw IllegalArgumentException("Accessing null PaymentEvent attribute before creating")

    /**
     * Publishes the link, then marks the payment as in progress. Any failure publishes the
     * share-specific error, unless it is an auth failure.
     */
    fun startSharePaymentAndGetLink(ppId: String, paymentMedium: String) {
        if (hyperInstance.isInitialised && isInitiated) {
            viewModelScope.launch {
                try {
                    val paymentLink: String = cratePaymentOrderAndGetPaymentLink(ppId, paymentMedium)
                    sharePaymentLinkLiveData.value = paymentLink
                    setInProgress(true)
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        eventLiveData.value = PaymentState.ErrorState("payment_auth_time_out_error")
                    } else {
                        eventLiveData.value = PaymentState.ErrorState("payment_order_create_for_share_error")
                    }
                }
            }
        }
    }

    /**
     * The loading key added here is not removed by this method; the caller ends it through
     * removePaymentPartnerInfoLoading. A missing purchase model throws at productId!! and ends as
     * an Error result.
     */
    fun getPaymentPartnerInfo() {
        partnerInfoLiveData.value = RequestResult.Loading("")
        loadingStatesLiveData.addLoadingState(LOADING_ARG_GET_PARTNER_INFO)
        viewModelScope.launch {
            try {
                val toPurchaseModel = toPurchaseModelLiveData.value
                val payMode: String
                val partners: String
                // Pay mode and partners are sent only for ZaltetiaCourse products, compared
                // without case. Others send empty strings.
                if ("ZaltetiaCourse".equals(toPurchaseModel?.productCategory, true)) {
                    payMode = toPurchaseModel?.goalBundle?.payMode ?: ""
                    partners = toPurchaseModel?.goalBundle?.partners ?: ""
                } else {
                    payMode = ""
                    partners = ""
                }
                val coupon = toPurchaseModel?.couponCode ?: ""
                val response = repo.getPaymentPartnerInfo(
                    coupon,
                    toPurchaseModel?.productId!!,
                    payMode,
                    partners
                )
                if (response.success) {
                    partnerInfoLiveData.value =
                        RequestResult.Success(response.payPartnerInfoDetails)
                    paymentSequence = response.payPartnerInfoDetails.sequence
                } else {
                    Log.e("juspay_log_tag_error", response.message)
                    partnerInfoLiveData.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                partnerInfoLiveData.value = RequestResult.Error(e)
            }
        }
    }

    /**
     * Collect flow for a customer-entered VPA; the reply returns as a upiTxn result.
     */
    fun startUPICollectProcessAction(ppId: String, custVpaValue: String, displayNoteValue: String) {
        if (hyperInstance.isInitialised && isInitiated) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    toPurchaseModelLiveData.value?.let {
                        orderId = createPaymentOrderAndGetOrderId(it, ppId, "upi")
                    }
                    val studentDetails = validStudentDetails
                    if (orderId != null) {
                        hyperInstance.process(
                            JusPayPayloadBuilder.getUpiCollectPayload(
                                orderId!!,
                                studentDetails.jusPayAuth.clientAuthToken, custVpaValue, displayNoteValue
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error", "orderId logic failed, " +
                                    "toPurchaseModel:  " + toPurchaseModelLiveData.value + ", " +
                                    "ppId: " + ppId
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        eventLiveData.value = PaymentState.ErrorState("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * Intent flow that pays through the chosen UPI app; the reply returns as a upiTxn result.
     */
    fun startUPIIntentProcessAction(ppId: String, payWithAppValue: String, displayNoteValue: String) {
        if (hyperInstance.isInitialised && isInitiated) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    toPurchaseModelLiveData.value?.let {
                        orderId = createPaymentOrderAndGetOrderId(it, ppId, "upi")
                    }
                    val studentDetails = validStudentDetails
                    if (orderId != null) {
                        hyperInstance.process(
                            JusPayPayloadBuilder.getUpiIntentPayload(
                                orderId!!,
                                studentDetails.jusPayAuth.clientAuthToken, payWithAppValue, displayNoteValue
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error", "orderId logic failed, " +
                                    "toPurchaseModel:  " + toPurchaseModelLiveData.value + ", " +
                                    "ppId: " + ppId
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        eventLiveData.value = PaymentState.ErrorState("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        hyperInstance.terminate()
        paymentSequence = null
    }

    /**
     * Needs the wallet's token from the cached balance map, looked up after the order is created.
     * A missing wallet throws WalletNotFoundException, which is only logged.
     */
    fun startWalletDirectDebitProcessAction(
        ppId: String,
        paymentMethodValue: String,
        sdkPresentValue: String
    ) {
        if (hyperInstance.isInitialised && isInitiated) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    toPurchaseModelLiveData.value?.let {
                        orderId = createPaymentOrderAndGetOrderId(it, ppId, "wallet")
                    }
                    val walletStatus = findWalletStatus(paymentMethodValue)
                    val studentDetails = validStudentDetails
                    if (orderId != null) {
                        hyperInstance.process(
                            JusPayPayloadBuilder.getWalletDirectDebitPayload(
                                orderId!!,
                                studentDetails.jusPayAuth.clientAuthToken,
                                paymentMethodValue, sdkPresentValue, walletStatus.token
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error", "orderId logic failed, " +
                                    "toPurchaseModel:  " + toPurchaseModelLiveData.value + ", " +
                                    "ppId: " + ppId
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        eventLiveData.value = PaymentState.ErrorState("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * Same steps as the netbanking flow, including ProcessingState, with medium "wallet".
     */
    fun startWalletRedirectProcessAction(ppId: String, paymentMethodValue: String) {
        if (hyperInstance.isInitialised && isInitiated) {
            viewModelScope.launch {
                try {
                    var orderId: String? = null
                    toPurchaseModelLiveData.value?.let {
                        orderId = createPaymentOrderAndGetOrderId(it, ppId, "wallet")
                    }
                    val studentDetails = validStudentDetails
                    if (orderId != null) {
                        eventLiveData.value = PaymentState.ProcessingState
                        hyperInstance.process(
                            JusPayPayloadBuilder.getWalletRedirectPayload(
                                paymentMethodValue, orderId!!,
                                studentDetails.jusPayAuth.clientAuthToken
                            )
                        )
                    } else {
                        Log.e(
                            "juspay_log_tag_error", "orderId logic failed, " +
                                    "toPurchaseModel:  " + toPurchaseModelLiveData.value + ", " +
                                    "ppId: " + ppId
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (e is JusPayStudentDataException) {
                        eventLiveData.value = PaymentState.ErrorState("payment_auth_time_out_error")
                    }
                }
            }
        }
    }

    /**
     * An unsuccessful response becomes an Error result with an empty message.
     */
    fun validateUPIVpa(vpa: String) {
        viewModelScope.launch {
            upiValidationLiveData.value = RequestResult.Loading("")
            try {
                val response = repo.validateUPI(vpa)
                if (response.success) {
                    upiValidationLiveData.value = RequestResult.Success(response)
                } else {
                    upiValidationLiveData.value = RequestResult.Error(Exception(""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                upiValidationLiveData.value = RequestResult.Error(e)
            }
        }
    }

    fun getUpiPartner(ppId: String): UpiPartner? {
        val value = partnerInfoLiveData.value
        if (value is RequestResult.Success) {
            return (value.data as PaymentPartnersDetails).paymentPartner.upiMap[ppId]
        }
        return null
    }

    /**
     * Published on eventLiveData. ErrorState carries a message key such as "payment_juspay_error"
     * or "payment_auth_time_out_error".
     */
    sealed class PaymentState {
        class CardPaymentState(val cardPPId: String) : PaymentState()

        class PaymentUiState(val paymentUi: String) : PaymentState()

        class ErrorState(val paymentErrorType: String) : PaymentState()

        object IdleState : PaymentState()

        object GenericErrorState : PaymentState()

        object CancelledState : PaymentState()

        object AuthFailedState : PaymentState()

        object ProcessingState : PaymentState()
    }

    /** The payment SDK's authorisation of a card or wallet, as the payment screens observe it. */
    sealed class AuthState {
        object AuthSuccess : AuthState()

        object AuthInProgress : AuthState()

        object AuthFailure : AuthState()
    }

    sealed class PaymentScreenEvent {
        object Opened : PaymentScreenEvent()

        object Refreshed : PaymentScreenEvent()

        object Closed : PaymentScreenEvent()
    }

    /**
     * Carried in emiLiveData. createProductOrder turns each case into the due-payment ids sent
     * with the order.
     */
    sealed class EmiSelection {
        class EmiToggle(val isEnabled: Boolean = true) : EmiSelection()

        /**
         * The order sends the purchase model's duePayments list; indexes, amount and isSelected
         * are not read there.
         */
        class EmiDueSelection(
            val indexes: List<Int>,
            val amount: Double,
            val isSelected: Boolean
        ) : EmiSelection()

        class EmiAmount(val amount: Double) : EmiSelection()

        class EmiIdSelected(val emiId: String) : EmiSelection()

        class EmiSelected(val emi: Emi) : EmiSelection()

        object NoEmi : EmiSelection()

        object EmiCleared : EmiSelection()
    }

    val paymentLiveData: MutableLiveData<PaymentState> by lazy {
        MutableLiveData()
    }

    val requestResultLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData()
    }

    val balanceLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    val paymentStatusLiveData: MutableLiveData<Event<RequestResult<Any>>> by lazy { MutableLiveData() }

    val toPurchaseType: MutableLiveData<ToPurchaseModel> by lazy {
        MutableLiveData()
    }

    val notify: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    val paymentListResultLiveData: MutableLiveData<Event<RequestResult<Any>>> by lazy {
        MutableLiveData()
    }

    val listResultLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData()
    }

    val upiAppsList: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData()
    }

    val processResultLiveData: MutableLiveData<Event<AuthState>> by lazy {
        MutableLiveData()
    }

    val selectedPaymentMedium: MutableLiveData<PaymentMedium> by lazy {
        MutableLiveData()
    }

    // Parses the wallet status list from the response payload and publishes it.
    fun parseRefreshWalletBalancesResult(jsonObject: JSONObject) {
        viewModelScope.launch {
            try {
                val payload = jsonObject.getJSONObject("payload")
                val resultMap = repo.parseWalletStatusList(payload.getJSONArray("list"))
                // Publishes to resultLiveData; walletBalancesLiveData, which findWalletStatus
                // reads, is left untouched.
                resultLiveData.setValue(RequestResult.Success(resultMap))
            } catch (e: Exception) {
                e.printStackTrace()
                resultLiveData.setValue(RequestResult.Error(e))
            }
        }
    }

    // Parses the available UPI apps from the response payload and publishes them.
    fun parseUPIAvailableApps(obj: JSONObject) {
        viewModelScope.launch {
            try {
                val payload = obj.getJSONObject("payload")
                val resultMap = repo.parseAvailableUPIAppList(payload.getJSONArray("availableApps"))
                // Publishes to balanceLiveData; upiAppsLiveData is left untouched. Failures are
                // reported with an empty message.
                balanceLiveData.setValue(RequestResult.Success(resultMap))
            } catch (e: Exception) {
                e.printStackTrace()
                balanceLiveData.setValue(RequestResult.Error(Exception("")))
            }
        }
    }

    val resultLiveData: MutableLiveData<RequestResult<Any>> by lazy {
        MutableLiveData<RequestResult<Any>>()
    }

    val paymentFragmentMutableLiveData: MutableLiveData<Event<PaymentData>> by lazy {
        MutableLiveData<Event<PaymentData>>()
    }
}
