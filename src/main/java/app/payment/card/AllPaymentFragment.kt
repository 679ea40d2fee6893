/*
 * Renders the checkout screen for the ToPurchaseModel held in the activity-scoped
 * AllPaymentsViewModel, and binds it again through handleModelChange whenever that LiveData
 * changes. Coupon removal, pass and goal-subscription repricing, and coupon validation all write a
 * model back to that same LiveData, so every price change goes through one binding path.
 * Instalment and EMI choices travel as EmiSelection events on emiLiveData. Each event is consumed
 * once by an EventObserver that switches the instalment chooser and the payment-part summary. init
 * must run setupListeners before initViewModelObservers, because the goal-subscription observer is
 * only attached when goalViewModel already exists.
 */
package app.payment.card

import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModel.EmiSelection
import allpayments.AllPaymentsViewModelFactory
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Paint
import android.net.UrlQuerySanitizer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.CoursePurchaseEventData
import app.analytics.events.MetricRecord
import app.analytics.events.ProductMetrics
import events.AnalyticsEventWrapper
import app.analytics.events.CouponAppliedEvent
import app.analytics.events.CouponTrackEvent
import events.PurchasedEvent
import app.coupon.viewmodel.CouponSelectionViewModel
import app.coupon.viewmodel.CouponViewModel
import app.emi.EmiAccessSharedViewModel
import app.events.Event
import app.events.EventObserver
import l70.FragmentAllPaymentBinding
import helpers.PaymentSelectionHelper
import paymentutils.EmiFrequencyFormatter
import app.payment.emiinfo.EmiInfoDialog
import app.payment.partners.EmiOptionsAdapter
import app.payment.partners.PaymentPartnersAdapter
import app.ui.util.OfferCountdown
import app.ui.util.ToastUtils
import app.ui.util.setThrottledClickListener
import app.util.exhaustive
import livedata.toSingleEvent
import app.viewmodelfactory.ViewModelProviderFactory
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.libs.DurationUtils
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.CouponAppliedModel
import com.dornerio.tbapp.models.payment.FreeProductOrderResponse
import com.dornerio.tbapp.models.payment.PaymentPartnersDetails
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.payment.toPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepository
import com.dornerio.tbapp.resource_module.R
import coupon.apply.CouponApplyDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pass.bottomsheet.PassViewModelFactory
import pass.bottomsheet.TBPassBottomSheetViewModel
import rennelio.GoalSubscriptionViewModel
import java.util.Date

/**
 * Shows the payment choices for the product held in AllPaymentsViewModel's purchase model. That
 * covers price and coupon state, the instalment or EMI choice, payment partners, and a claim
 * button when the price is 0. Screen sections are switched by EmiSelection events, handled in
 * initViewModelObservers.
 */
class AllPaymentFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentAllPaymentBinding
    /**
     * Scoped to the activity, so every fragment of the same AllPaymentsActivity shares one
     * instance and its purchase model. The cast throws if the fragment is hosted by any other
     * activity, and requireActivity throws if first use happens before attachment.
     */
    private val allPaymentsViewModel by lazy {
        val activity = requireActivity() as AllPaymentsActivity
        ViewModelProvider(requireActivity(), AllPaymentsViewModelFactory(activity)).get(AllPaymentsViewModel::class.java)
    }
    /**
     * Activity-scoped, with its own CouponRepository. Its result LiveData feeds
     * handleCouponRequest, which hands a successful coupon list on to couponCodeViewModel.
     */
    private val couponCheckViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(CouponViewModel::class) { CouponViewModel(CouponRepository()) }
        ).get(CouponViewModel::class.java)
    }
    /**
     * Data for the pending coupon-applied dialog. Coupon validation, applyPass and
     * applySubscription set it; showCouponAppliedDialog shows it once and then nulls it. Coupon
     * removal nulls it without showing anything.
     */
    private var appliedCoupon: CouponAppliedModel? = null

    /**
     * Supplies selectedPass to applyPass, the invalid-coupon text that showCouponMessage compares
     * against, and the coupon event that is tracked after a pass is repriced.
     */
    private val globalPassViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            PassViewModelFactory(resources)
        ).get(TBPassBottomSheetViewModel::class.java)
    }
    /**
     * Built with the default factory, so CouponSelectionViewModel needs a no-argument constructor.
     * It holds the typed couponCode that validation and analytics read.
     */
    private val couponCodeViewModel by lazy {
        ViewModelProvider(requireActivity()).get(CouponSelectionViewModel::class.java)
    }
    /**
     * Shared with EmiOptionsAdapter. Its textLiveData holds the chosen emiId, where "-1" means no
     * EMI, i.e. pay in full.
     */
    private val emiViewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(EmiAccessSharedViewModel::class) {
                EmiAccessSharedViewModel(resources)
            }
        ).get(EmiAccessSharedViewModel::class.java)
    }
    /**
     * Lazy, so the adapter is first built by showEmiOptions or onEmiOptionSelected. It shares
     * emiViewModel, so row taps land in textLiveData.
     */
    private val emiAdapter by lazy {
        EmiOptionsAdapter(requireContext(), emiViewModel)
    }

    /**
     * Only set in setupListeners, for a ZaltetiaCourse product that has a goalBundle; it
     * stays null for every other product.
     */
    private var goalViewModel: GoalSubscriptionViewModel? = null
    /**
     * Dialog references are kept so that onDestroy can dismiss whatever is still showing.
     */
    private var couponDialog: CouponApplyDialog? = null
    private var emiInfoDialog: EmiInfoDialog? = null
    /**
     * Created in onResume when the view model asks for the payment-link sheet.
     */
    private var shareSheet: PaymentLinkShareSheet? = null
    /**
     * Initialised in initRV, which setupListeners calls before the observers are registered. The
     * early return for a missing product skips initRV and leaves it unset.
     */
    lateinit var adapter: PaymentPartnersAdapter

    /**
     * Routes the free-order result; Loading has no visible indicator.
     */
    private fun dispatchPaymentResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success -> handleFreeProductSuccess(result)
            is RequestResult.Error -> showNetworkOrServerError()
        }
    }

    /**
     * Handles the order created by the free-claim button. With no purchase model it returns
     * silently. On a successful order it tracks one analytics event, chosen by category, and then
     * finishes the activity with the product category.
     */
    private fun handleFreeProductSuccess(result: RequestResult.Success<*>) {
        val response = result.data
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        try {
            if (response is FreeProductOrderResponse) {
                if (response.success) {
                    // UrlQuerySanitizer parses the query part of details.url. getValue returns
                    // null when txn_id is absent, and that null is turned into "" for the event
                    // below.
                    val orderId = UrlQuerySanitizer(response.details.url).getValue("txn_id")
                    val attributes = PurchasedEventAttributes().apply {
                        transID = orderId ?: ""
                        productName = toPurchaseModel.title
                        productID = toPurchaseModel.productId
                        finalAmount = 0.0
                        ecard = "false"
                        coupon = toPurchaseModel.couponCode ?: ""
                        currency = "INR"
                        screen = toPurchaseModel.screen
                        productCategory = toPurchaseModel.productCategory
                        productType = toPurchaseModel.productType
                        paymentCategory = "Juspay"
                        // The match ignores case; only a ZaltetiaCourse gets a subscriptionType,
                        // taken from goalBundle or "" when there is none.
                        if (toPurchaseModel.productCategory.equals(
                                "ZaltetiaCourse",
                                true
                            )
                        ) {
                            subscriptionType = toPurchaseModel.goalBundle?.goalSubscriptionType
                                ?: ""
                        }
                    }
                    // This condition and the next are exact complements. Select courses get the
                    // CouponTrackEvent metric, and every other category gets the PurchasedEvent;
                    // no purchase sends both.
                    if (!toPurchaseModel.productCategory.equals(
                            "selectCourse", true
                        )
                    ) {
                        Analytics.trackEvent(PurchasedEvent(attributes), activity)
                    }
                    if (toPurchaseModel.productCategory.equals(
                            "selectCourse", true
                        )
                    ) {
                        trackSelectCoursePurchase(toPurchaseModel, orderId ?: "")
                    }
                    (activity as AllPaymentsActivity).finishWithSuccess(
                        toPurchaseModel.productCategory
                    )
                } else {
                    // The server answered but reported failure. Its message is toasted and the
                    // activity stays open.
                    onServerError(response.message)
                }
            } else {
                // A payload of any other type is reported like a server failure.
                onServerError(getString(R.string.server_error_occurred))
            }
        } catch (e: Exception) {
            // Any exception while building or tracking the event, or from the activity cast, ends
            // in the generic server-error toast instead of a crash.
            e.printStackTrace()
            onServerError(getString(R.string.server_error_occurred))
        }
    }

    /**
     * Loading has no indicator; Success fills the partner list; Error is toasted by
     * showErrorState.
     */
    private fun dispatchPartnersResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showPartnersLoading()
            is RequestResult.Success -> handlePartnersSuccess(result)
            is RequestResult.Error -> showErrorState()
        }
    }

    /**
     * Connectivity is checked when the error arrives, not when the request started. Offline gets
     * the network toast and online gets the server-error toast.
     */
    private fun showErrorState() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred))
        } else {
            onNetworkError()
        }
    }

    /**
     * Fills the partner list and decides whether the other-payment container is shown. The loading
     * flag is removed on both branches, even for an unexpected payload. That can empty
     * loadingStatesLiveData and so open a pending coupon-applied dialog.
     */
    private fun handlePartnersSuccess(result: RequestResult.Success<*>) {
        val response = result.data
        if (response is PaymentPartnersDetails) {
            adapter.submitList(response.getList())
            // The threshold counts the returned partners: 3 partners show the container, 4 or more
            // hide it.
            if (response.getList().size < 4) {
                showOtherPayment()
            } else {
                hideOtherPayment()
            }
        } else {
            ToastUtils.show(requireContext(), "")
        }
        allPaymentsViewModel.removePaymentPartnerInfoLoading()
    }

    private fun hideOtherPayment() {
        binding.otherPaymentContainer.visibility = View.GONE
    }

    /**
     * The subtitle template has its {coupon} placeholder replaced by the current code, or "" when
     * there is none.
     */
    private fun showOtherPayment() {
        binding.otherPaymentContainer.visibility = View.VISIBLE
        val couponCode = allPaymentsViewModel.toPurchaseModelLiveData.value?.couponCode
        binding.tvOtherPaymentSubtitle.text = getString(R.string.other_payment_subtitle_with_coupon)
            .replace("{coupon}", couponCode ?: "")
        // callOnClick runs the removal listener that setupListeners puts on tvAppliedCouponCode.
        // Tapping this container therefore removes the coupon and reprices the product.
        binding.otherPaymentContainer.setThrottledClickListener {
            binding.tvAppliedCouponCode.callOnClick()
        }
    }

    /**
     * Opens the coupon dialog that matches the product category. Any other category, or a
     * ZaltetiaCourse without goalViewModel, opens nothing. directCoupon is forwarded only for
     * passes and goals.
     */
    private fun showCouponDialog(directCoupon: String = "") {
        // Coupon requests can arrive from LiveData while the fragment is detached; then nothing
        // opens.
        if (context == null) return
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        when {
            "selectCourse".equals(toPurchaseModel.productCategory, true) -> {
                val bundle = Bundle()
                val dynamicCouponBundle = DynamicCouponBundle("select", "Select", toPurchaseModel.productId).apply {
                    predefinedProductIds = toPurchaseModel.productId
                }
                bundle.putParcelable("bundle", dynamicCouponBundle)
                couponDialog = CouponApplyDialog.newCouponCodeInstance(bundle, couponCheckViewModel)
                couponDialog?.let {
                    // The dialog is shown only if this instance is not already added.
                    if (!it.isAdded) it.show(childFragmentManager, "")
                }
            }
            "GlobalPass".equals(toPurchaseModel.productCategory, true) -> {
                val bundle = Bundle()
                // A blank directCoupon, including the default "", adds no key, so the dialog opens
                // without a prefilled code.
                if (!directCoupon.isBlank()) {
                    bundle.putString("direct_coupon", directCoupon)
                }
                // The model's dynamicCouponBundle is passed as is and may be null.
                bundle.putParcelable("bundle", toPurchaseModel.dynamicCouponBundle)
                couponDialog = CouponApplyDialog.newPassInstance(bundle, globalPassViewModel)
                if (!couponDialog!!.isAdded) {
                    couponDialog!!.show(childFragmentManager, "")
                }
            }
            "ZaltetiaCourse".equals(toPurchaseModel.productCategory, true) && goalViewModel != null -> {
                val bundle = Bundle()
                // apply returns the same object, so this writes predefinedProductIds into the
                // bundle that the current model itself holds. A null bundle stays null and is
                // stored as null.
                val dynamicCouponBundle = toPurchaseModel.dynamicCouponBundle?.apply {
                    predefinedProductIds = toPurchaseModel.productId
                }
                bundle.putParcelable("bundle", dynamicCouponBundle)
                if (!directCoupon.isBlank()) {
                    bundle.putString("direct_coupon", directCoupon)
                }
                // This branch is only entered when goalViewModel was non-null in the when
                // condition.
                couponDialog = CouponApplyDialog.newInstance(bundle, goalViewModel!!)
                if (!couponDialog!!.isAdded) {
                    couponDialog!!.show(childFragmentManager, "")
                }
            }
        }
    }

    /**
     * Null or empty messages are dropped. The view model's own invalid-coupon text is replaced by
     * the localized string, and any other message is shown verbatim.
     */
    private fun showCouponMessage(message: String?) {
        if (!message.isNullOrEmpty()) {
            if (message == globalPassViewModel.invalidCouponCode) {
                ToastUtils.show(context, getString(R.string.invalid_coupon_code))
            } else {
                ToastUtils.show(context, message)
            }
        }
    }

    /**
     * Builds the instalment chooser from instalmentDetails; isNextInstalment picks which option
     * starts checked. When the due instalments match the unpaid count there is nothing to choose.
     * In that case it posts a final EmiDueSelection instead of drawing the two options and
     * Continue.
     */
    private fun bindInstalmentChoice(isNextInstalment: Boolean) {
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        val instalmentDetails = toPurchaseModel.instalmentDetails ?: return
        val dueInstalmentIds = instalmentDetails.duePayments
        val pendingAmount = instalmentDetails.pendingAmount
        // 1-based positions of the due instalments within all instalments
        val selectedInstalmentNumbers = ArrayList<Int>().apply {
            // Order follows duePayments, and an id missing from instalmentPayments adds nothing.
            // Example: instalments with ids a,b,c,d and due ids [c] give [3]; due ids [b,c] give
            // [2,3].
            dueInstalmentIds.forEach { dueId ->
                instalmentDetails.instalmentPayments.forEachIndexed { index, instalment ->
                    if (instalment.instalmentId == dueId) {
                        add(index + 1)
                    }
                }
            }
        }
        // The status must be exactly "unpaid"; the comparison is case-sensitive.
        val unpaidInstalments = instalmentDetails.instalmentPayments.filter { it.status == "unpaid" }
        // Summed as Double, so unpaid amounts 1000 and 1500 give 2500.0, shown as "₹ 2500.0".
        val remainingAmount = unpaidInstalments.sumOf { it.amount.toDouble() }
        // Only the counts are compared, not the ids: two due and two unpaid counts as full
        // remaining.
        val isFullRemaining = dueInstalmentIds.size == unpaidInstalments.size
        // The title is stored before either branch, because both getInstalmentTitle below and
        // showInstalmentPaymentPart read it back.
        allPaymentsViewModel.setInstalmentTitle(PaymentSelectionHelper.buildInstalmentTitle(selectedInstalmentNumbers, isFullRemaining))
        if (isFullRemaining) {
            // Launched in viewModelScope, so it runs even if the view goes away meanwhile.
            // postValue delivers on the main thread about a second later, when EmiDueSelection
            // hides the progress bar that EmiToggle showed.
            allPaymentsViewModel.viewModelScope.launch {
                delay(1000)
                allPaymentsViewModel.emiLiveData.postValue(
                    Event(EmiSelection.EmiDueSelection(selectedInstalmentNumbers, pendingAmount, true))
                )
            }
        } else {
            // Partial case: both the next-instalment and pay-remaining options are drawn.
            binding.instalmentLayout.nextInstalmentTv.text = allPaymentsViewModel.getInstalmentTitle()
            binding.instalmentLayout.llRemaining.visibility = View.VISIBLE
            binding.instalmentLayout.tvNextInstalmentPrice.text = "₹ $pendingAmount"
            binding.instalmentLayout.payRemainingTv.text = "Pay the remaining"
            binding.instalmentLayout.tvTvPayRemainingPrice.text = "₹ $remainingAmount"
            // Captured by every click lambda below, so the chosen option lives only in this
            // closure. Calling the method again replaces all listeners with a fresh variable.
            var isNextInstalmentSelected = isNextInstalment
            if (isNextInstalment) selectNextInstalmentOption() else selectPayRemainingOption()
            // Each of the four views of a row sets the same choice, so a tap anywhere on the row
            // selects it; the pay-remaining row below works the same way.
            binding.instalmentLayout.clNextInstalment.setThrottledClickListener {
                isNextInstalmentSelected = true
                selectNextInstalmentOption()
            }
            binding.instalmentLayout.ivNextInstalment.setThrottledClickListener {
                isNextInstalmentSelected = true
                selectNextInstalmentOption()
            }
            binding.instalmentLayout.tvNextInstalmentPrice.setThrottledClickListener {
                isNextInstalmentSelected = true
                selectNextInstalmentOption()
            }
            binding.instalmentLayout.nextInstalmentTv.setThrottledClickListener {
                isNextInstalmentSelected = true
                selectNextInstalmentOption()
            }
            binding.instalmentLayout.clPayRemaining.setThrottledClickListener {
                isNextInstalmentSelected = false
                selectPayRemainingOption()
            }
            binding.instalmentLayout.ivPayRemaining.setThrottledClickListener {
                isNextInstalmentSelected = false
                selectPayRemainingOption()
            }
            binding.instalmentLayout.tvTvPayRemainingPrice.setThrottledClickListener {
                isNextInstalmentSelected = false
                selectPayRemainingOption()
            }
            binding.instalmentLayout.payRemainingTv.setThrottledClickListener {
                isNextInstalmentSelected = false
                selectPayRemainingOption()
            }
            // Counts every instalment, paid or not, for the analytics label, e.g. four instalments
            // give "Installments-4".
            val totalInstalments = toPurchaseModel.instalmentDetails?.instalmentPayments?.size ?: 0
            // Next instalment tracks the joined numbers, e.g. [2,3] gives "Installment-2,3". It
            // sends EmiDueSelection with isSelected false, so the summary keeps its change link.
            // Pay remaining sends EmiAmount with the summed unpaid amount.
            binding.instalmentLayout.btnContinue.setThrottledClickListener {
                allPaymentsViewModel.emiLiveData.value =
                    if (isNextInstalmentSelected) {
                        trackInstalmentPayment("Installments-$totalInstalments", "Installment-${selectedInstalmentNumbers.joinToString(",")}")
                        Event(EmiSelection.EmiDueSelection(selectedInstalmentNumbers, pendingAmount, false))
                    } else {
                        trackRemainingPayment("Installments-$totalInstalments", "RemainingAmount")
                        Event(EmiSelection.EmiAmount(remainingAmount))
                    }
            }
        }
    }

    /**
     * "-1" is the no-EMI sentinel; the Continue handler in showEmiOptions maps it to NoEmi.
     */
    private fun clearEmiSelection() {
        emiViewModel.setTextValue("-1")
    }

    /**
     * Checks the pay-remaining row and unchecks next instalment; selectNextInstalmentOption does
     * the reverse. showEmiOptions reuses this row as pay in full.
     */
    internal fun selectPayRemainingOption() {
        binding.instalmentLayout.clNextInstalment.isSelected = false
        binding.instalmentLayout.ivNextInstalment.setImageResource(R.drawable.unchecked)
        binding.instalmentLayout.clPayRemaining.isSelected = true
        binding.instalmentLayout.ivPayRemaining.setImageResource(R.drawable.ic_check_circle)
    }

    /**
     * Prices are read from the current model when it is called. After validation that is the
     * repriced model, and in applyPass it is the pass model just stored. For passes each id and
     * title is quoted and comma-joined, e.g. p1 and p2 give "p1","p2" each in quotes; durations
     * are joined unquoted.
     */
    private fun trackCouponEvent(couponModel: CouponDetailsEvent) {
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        val pass = if ("GlobalPass".equals(toPurchaseModel.productCategory, true)) {
            Triple(
                couponModel.passIdAL.joinToString(",") { "\"$it\"" },
                couponModel.passTitleAl.joinToString(",") { "\"$it\"" },
                couponModel.passDurationAL.joinToString(",") { it.toString() }
            )
        } else {
            // Other products report their own id and title, with empty durations.
            Triple(toPurchaseModel.productId, toPurchaseModel.title, "")
        }
        val productMetrics = ProductMetrics().apply {
            success = couponModel.isSuccess
            currency = "INR"
            finalPrice = toPurchaseModel.cost
            // Example: oldCost 1000 and cost 800 report a discount of 200.
            discount = toPurchaseModel.oldCost - toPurchaseModel.cost
            setCouponCode(toPurchaseModel.couponCode ?: "")
            setProductIds(pass.first)
            productNames = pass.second
            passDurations = pass.third
            // The screen is the analytics layer's current screen name, not the model's screen
            // field.
            setScreen(Analytics.getCurrentScreenName())
            productCategory = toPurchaseModel.productCategory
            price = toPurchaseModel.cost
            originalPrice = toPurchaseModel.oldCost
            platform = "Android"
        }
        Analytics.trackEvent(CouponAppliedEvent(productMetrics), context)
    }

    private fun showProgressView() {
        binding.pbLoading.visibility = View.VISIBLE
    }

    /**
     * Example: an EMI with 3 payment structures is tracked as "Installments-3" with the EMI's
     * totalAmount; the selected id is always "Installment-1".
     */
    private fun trackEmiPayment(emiItem: Emi) {
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        trackPaymentEvent(toPurchaseModel, "Installments-${emiItem.emiPaymentStructures.size}", emiItem.totalAmount, "Installment-1")
    }

    private fun hideProgressView() {
        binding.pbLoading.visibility = View.GONE
    }

    /**
     * Reports instalmentDetails.totalCost, or 0.0 without details, not the chosen amount; the
     * caller supplies both labels.
     */
    private fun trackInstalmentPayment(totalInstalments: String, selectedId: String) {
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        trackPaymentEvent(toPurchaseModel, totalInstalments, toPurchaseModel.instalmentDetails?.totalCost ?: 0.0, selectedId)
    }

    /**
     * Full payment reports the model's current cost under the "FullPayment" label.
     */
    private fun trackFullPayment() {
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        trackPaymentEvent(toPurchaseModel, "FullPayment", toPurchaseModel.cost.toDouble(), "FullPayment")
    }

    /**
     * Same body as trackInstalmentPayment; the callers pass "RemainingAmount" as the selected id.
     */
    private fun trackRemainingPayment(totalInstalments: String, selectedId: String) {
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        trackPaymentEvent(toPurchaseModel, totalInstalments, toPurchaseModel.instalmentDetails?.totalCost ?: 0.0, selectedId)
    }

    private fun trackPaymentEvent(
        toPurchaseModel: ToPurchaseModel?,
        totalInstalments: String, totalAmount: Double, selectedId: String) {
        // Nothing is tracked for a null model.
        val purchaseModel = toPurchaseModel ?: return
        val data = CoursePurchaseEventData(
            title = purchaseModel.title,
            productId = purchaseModel.productId,
            screen = purchaseModel.screen,
            totalInstalments = totalInstalments,
            coupon = purchaseModel.couponCode ?: "",
            discount = (purchaseModel.oldCost - purchaseModel.cost).toDouble(),
            totalAmount = totalAmount,
            selectedId = selectedId
        )
        Analytics.trackEvent(AnalyticsEventWrapper(data), context)
    }

    /**
     * Metric for a claimed select course; quantity is fixed at 1, and the transaction id is ""
     * when the order URL had none.
     */
    private fun trackSelectCoursePurchase(toPurchaseModel: ToPurchaseModel, transId: String) {
        val metric = MetricRecord().apply {
            transactionId = transId
            couponCode = toPurchaseModel.couponCode ?: ""
            currency = "INR"
            finalPrice = toPurchaseModel.cost
            productId = toPurchaseModel.productId
            productName = toPurchaseModel.title
            screen = toPurchaseModel.screen
            quantity = 1
            originalPrice = toPurchaseModel.oldCost
        }
        Analytics.trackEvent(CouponTrackEvent(metric), activity)
    }

    /**
     * The timer appears only when offerId is non-empty, curTime and start both parse, and curTime
     * is strictly after start. The end time is only required to be present. If it fails to parse,
     * the timer views are shown without a countdown. All times come from the model, not the device
     * clock.
     */
    private fun updateOfferTimer(ivTimer: ImageView, tvTimer: TextView, toPurchaseModel: ToPurchaseModel) {
        val startTime = toPurchaseModel.offerStartTime
        val endTime = toPurchaseModel.offerEndTime
        val currentTime = toPurchaseModel.curTime
        if (currentTime.isNullOrEmpty() || startTime.isNullOrEmpty() || endTime.isNullOrEmpty()) {
            ivTimer.visibility = View.GONE
            tvTimer.visibility = View.GONE
            return
        }
        val currentDate: Date? = DateUtils.parseDate(currentTime)
        val startDate: Date? = DateUtils.parseDate(startTime)
        if (!TextUtils.isEmpty(toPurchaseModel.offerId) && currentDate != null && startDate != null && currentDate > startDate) {
            ivTimer.visibility = View.VISIBLE
            tvTimer.visibility = View.VISIBLE
            val endDate = DateUtils.parseDate(endTime)
            // Both lookups return null when the view or either include is absent; then the hat
            // stays as it was.
            val buyCourseInclude: View? = view?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_include)
            val hatInclude: View? = buyCourseInclude?.findViewById<View>(com.dornerio.tbapp.ui.R.id.buy_course_info_hat_include)
            hatInclude?.visibility = View.VISIBLE
            if (endDate != null) {
                // The countdown is given the model's curTime as now, together with the parsed end
                // date.
                OfferCountdown().startCountdown(tvTimer, endDate, currentDate)
            }
        } else {
            ivTimer.visibility = View.GONE
            tvTimer.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showDiscountPercent(tState: TextView, toPurchaseModel: ToPurchaseModel) {
        // Example: oldCost 1000 and cost 750 give 25, shown as "25% OFF"; 1000 and 667 give 33.3,
        // truncated to 33. With oldCost 0 the Double division yields NaN or -Infinity, and toInt
        // gives 0 or Int.MIN_VALUE, so the label is hidden.
        val discount = ((toPurchaseModel.oldCost - toPurchaseModel.cost).toDouble() / toPurchaseModel.oldCost * 100).toInt()
        if (discount > 0) {
            tState.visibility = View.VISIBLE
            tState.text = "$discount% OFF"
        } else {
            tState.visibility = View.GONE
        }
    }

    /**
     * Hidden whenever an instalment summary or chooser is being shown.
     */
    private fun hideApplyCoupon() {
        binding.applyCouponLayout.visibility = View.GONE
    }

    /**
     * Called on every model change. After the prices and coupon state are bound, it chooses the
     * payment mode by posting an EmiSelection. Instalment products get EmiToggle. EMI products get
     * their selected EMI, or the options list with "-1". Products with neither flag post nothing.
     */
    @SuppressLint("SetTextI18n")
    private fun bindPurchaseModel(purchaseModel: ToPurchaseModel) {
        binding.tvProductTitle.text = purchaseModel.title
        if ("GlobalPass".equals(purchaseModel.productCategory, true)) {
            // Only GlobalPass adds the icon; nothing here removes it for a later model.
            binding.tvProductTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_pass, 0)
        }
        binding.tvOfferPrice.text = purchaseModel.oldCost.toString()
        // OR-ing the flag gives the same result however often the model is rebound.
        binding.tvOfferPrice.paintFlags = binding.tvOfferPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvPrice.text = "₹ ${purchaseModel.cost}"
        binding.tvOfferPrice.visibility = if (purchaseModel.cost == purchaseModel.oldCost) View.GONE else View.VISIBLE
        // Coupon removal stores "", so it lands in this branch and shows the apply-coupon row
        // again.
        if (purchaseModel.couponCode.isNullOrBlank()) {
            binding.couponAppliedLayout.visibility = View.GONE
            binding.applyCouponLayout.visibility = View.VISIBLE
        } else {
            binding.applyCouponLayout.visibility = View.GONE
            binding.couponAppliedLayout.visibility = View.VISIBLE
            binding.tvAppliedCouponCode.text = purchaseModel.couponCode
            // "passDays" coupons describe extra pass time: discountValue is formatted as a
            // duration and inserted into the x_extra template. Other types show the rupee
            // difference, e.g. "- ₹  200".
            if (purchaseModel.discountType == "passDays") {
                // Without a context no text is set, so the previous discount text stays.
                val timeStr = context?.let { DurationUtils.formatDuration(purchaseModel.discountValue, it) }
                val currentContext = context
                if (currentContext != null && timeStr != null) {
                    binding.tvCouponDiscount.text = currentContext.getString(R.string.x_extra).replace("{duration}", timeStr)
                }
            } else {
                binding.tvCouponDiscount.text = "- ₹  ${purchaseModel.oldCost - purchaseModel.cost}"
            }
            binding.tvFinalPrice.text = "₹ ${purchaseModel.cost}"
        }
        showDiscountPercent(binding.tvOff, purchaseModel)
        updateOfferTimer(binding.watchIv, binding.tvTime, purchaseModel)
        when {
            // Instalment payment is checked first, so it wins when a model has both flags.
            purchaseModel.isPaymentInInstalment -> {
                allPaymentsViewModel.emiLiveData.value = Event(EmiSelection.EmiToggle())
            }
            purchaseModel.isEMIAvailable -> {
                // The first EMI flagged isSelected is restored as the summary.
                val selectedEmi = purchaseModel.emis?.find { it.isSelected }
                if (selectedEmi != null) {
                    allPaymentsViewModel.emiLiveData.value = Event(EmiSelection.EmiSelected(selectedEmi))
                } else {
                    // Puts the sentinel in the shared view model as well, so Continue falls
                    // through to pay in full unless a row is tapped.
                    emiViewModel.setTextValue("-1")
                    allPaymentsViewModel.emiLiveData.value = Event(EmiSelection.EmiIdSelected("-1"))
                }
            }
        }
    }

    private fun hideInstalmentLayout() {
        binding.instalmentLayout.llRemaining.visibility = View.GONE
    }

    /**
     * Shows the dialog at most once per appliedCoupon, then clears it. It is called when all
     * loading states are empty, and directly by handleModelChange when the cost is 0.
     */
    private fun showCouponAppliedDialog() {
        appliedCoupon?.let { couponAppliedModel ->
            val dialog = CouponAppliedDialogFragment.newInstance(
                couponAppliedModel.discountValue,
                appliedCoupon?.discountType
            )
            dialog.show(parentFragmentManager, "CouponAppliedDialogFragment")
            appliedCoupon = null
        }
    }

    /**
     * Same effect as hidePaymentPartLayout.
     */
    private fun hidePaymentPart() {
        binding.paymentPartLayout.visibility = View.GONE
    }

    /**
     * Turns the instalment layout into the EMI chooser. The next-instalment row is hidden, the
     * pay-remaining row becomes pay in full at the model cost, and the EMI list is shown.
     * Listeners are replaced on each call.
     */
    private fun showEmiOptions(emiIdSelected: String) {
        val purchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        binding.instalmentLayout.llRemaining.visibility = View.VISIBLE
        binding.instalmentLayout.tvEmiOptionsTitle.visibility = View.VISIBLE
        binding.instalmentLayout.tvInstalmentOptionsTitle.visibility = View.GONE
        binding.instalmentLayout.clNextInstalment.visibility = View.GONE
        binding.tvFinalPriceLabel.visibility = View.GONE
        binding.tvFinalPrice.visibility = View.GONE
        binding.instalmentLayout.payRemainingTv.visibility = View.VISIBLE
        binding.instalmentLayout.payRemainingTv.text = "Pay in Full"
        binding.instalmentLayout.tvOneTime.visibility = View.VISIBLE
        binding.instalmentLayout.tvOneTime.text = "Pay in One time"
        binding.instalmentLayout.tvTvPayRemainingPrice.text = "₹ ${purchaseModel.cost}"
        binding.instalmentLayout.clPayRemaining.setThrottledClickListener {
            // Each pay-in-full view resets the EMI choice to "-1" and then checks the pay-in-full
            // row.
            clearEmiSelection()
            selectPayRemainingOption()
        }
        binding.instalmentLayout.ivPayRemaining.setThrottledClickListener {
            clearEmiSelection()
            selectPayRemainingOption()
        }
        binding.instalmentLayout.tvTvPayRemainingPrice.setThrottledClickListener {
            clearEmiSelection()
            selectPayRemainingOption()
        }
        binding.instalmentLayout.payRemainingTv.setThrottledClickListener {
            clearEmiSelection()
            selectPayRemainingOption()
        }
        // With "-1" the pay-in-full row is pre-checked; otherwise the EMIs' own isSelected flags
        // show the choice.
        if (emiIdSelected == "-1") selectPayRemainingOption()
        binding.instalmentLayout.tvHowIt.visibility = View.VISIBLE
        binding.instalmentLayout.tvHowIt.setThrottledClickListener {
            emiInfoDialog = EmiInfoDialog.newInstance()
            emiInfoDialog?.let {
                if (!it.isAdded) {
                    it.show(childFragmentManager, "")
                }
            }
        }
        // The tint is set only here, and nothing else in this code resets it.
        binding.instalmentLayout.btnContinue.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(binding.instalmentLayout.btnContinue.context, R.color.blue_4788f4)
        )
        binding.instalmentLayout.rvEmi.visibility = View.VISIBLE
        // A new layout manager is assigned on every call; the same lazily built adapter is reused.
        binding.instalmentLayout.rvEmi.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.instalmentLayout.rvEmi.adapter = emiAdapter
        emiAdapter.submitList(purchaseModel.emis)
        binding.instalmentLayout.btnContinue.setThrottledClickListener {
            // A tap in the list has stored an id; without one, the id this chooser was opened with
            // is used.
            val selectedEmiId = emiViewModel.textLiveData.value ?: emiIdSelected
            allPaymentsViewModel.emiLiveData.value =
                if (selectedEmiId == "-1") {
                    // Sentinel "-1" means full payment: it tracks the full cost and switches the
                    // summary to NoEmi.
                    trackFullPayment()
                    Event(EmiSelection.NoEmi)
                } else {
                    // When no EMI has that id, the let yields null and emiLiveData receives null.
                    purchaseModel.emis?.find { it.emiId == selectedEmiId }?.let {
                        trackEmiPayment(it)
                        Event(EmiSelection.EmiSelected(it))
                    }
                }
        }
    }

    /**
     * Closes the chooser and shows the amount as the final price, e.g. 2500.0 becomes "₹ 2500.0".
     */
    private fun showTotalPayable(totalPayable: Double) {
        binding.instalmentLayout.llRemaining.visibility = View.GONE
        binding.tvFinalPriceLabel.visibility = View.VISIBLE
        binding.tvFinalPrice.visibility = View.VISIBLE
        binding.tvFinalPrice.text = "₹ $totalPayable"
    }

    /**
     * Summary for a chosen EMI. The first payment structure gives both the per-part price and the
     * final price: split 3 with a first amount of 1200 shows "Pay in 3 parts" and "₹ 1200". An
     * empty structure list throws on index 0.
     */
    private fun showEmiPaymentPart(emi: Emi) {
        binding.paymentPartLayout.visibility = View.VISIBLE
        binding.tvPaymentPartTitle.text = "Pay in ${emi.split} parts"
        binding.tvPaymentPartChange.visibility = View.VISIBLE
        binding.tvPaymentPartAmount.visibility = View.GONE
        binding.tvPaymentPartPrice.visibility = View.VISIBLE
        binding.tvPaymentPartPrice.text = "₹ ${emi.emiPaymentStructures[0].amount}"
        binding.tvPaymentPartFrequency.visibility = View.VISIBLE
        binding.tvPaymentPartFrequency.text = "per ${EmiFrequencyFormatter.format(emi, resources)}"
        binding.tvFinalPriceLabel.visibility = View.VISIBLE
        binding.tvFinalPrice.visibility = View.VISIBLE
        binding.tvFinalPrice.text = "₹ ${emi.emiPaymentStructures[0].amount}"
        // Change reopens the chooser with this EMI's id, or "" when it has none.
        binding.tvPaymentPartChange.setThrottledClickListener {
            allPaymentsViewModel.emiLiveData.value = Event(EmiSelection.EmiIdSelected(emi.emiId.orEmpty()))
        }
    }

    private fun hidePaymentPartLayout() {
        binding.paymentPartLayout.visibility = View.GONE
    }

    /**
     * coversAllDue comes from EmiDueSelection.isSelected. When true, a plain amount is shown and
     * the change link is hidden. When false, the price is shown with the change link.
     */
    private fun showInstalmentPaymentPart(amount: Double, coversAllDue: Boolean) {
        binding.paymentPartLayout.visibility = View.VISIBLE
        binding.tvPaymentPartTitle.text = allPaymentsViewModel.getInstalmentTitle()
        binding.tvPaymentPartFrequency.visibility = View.GONE
        if (coversAllDue) {
            binding.tvPaymentPartChange.visibility = View.GONE
            binding.tvPaymentPartAmount.visibility = View.VISIBLE
            binding.tvPaymentPartAmount.text = "₹ $amount"
            binding.tvPaymentPartPrice.visibility = View.GONE
        } else {
            binding.tvPaymentPartChange.visibility = View.VISIBLE
            binding.tvPaymentPartAmount.visibility = View.GONE
            binding.tvPaymentPartPrice.visibility = View.VISIBLE
            binding.tvPaymentPartPrice.text = "₹ $amount"
        }
        // Change sends EmiToggle(true), which redraws the chooser with next instalment
        // pre-checked.
        binding.tvPaymentPartChange.setThrottledClickListener {
            allPaymentsViewModel.emiLiveData.value =
                Event(EmiSelection.EmiToggle(true))
        }
    }

    /**
     * Without a model it finishes the activity and returns, skipping initRV and the listeners.
     * Otherwise toPurchaseModel is a snapshot taken here, and the removal listener below copies
     * this snapshot rather than the current model.
     */
    private fun setupListeners() {
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: run {
            (activity as AllPaymentsActivity).finishWithNoProduct()
            return
        }
        // Tapping the applied coupon removes it and restores the prices without coupon
        binding.tvAppliedCouponCode.setOnClickListener {
            // EMI sections are cleared before repricing only when there are coupon-free EMIs to
            // show.
            if (!toPurchaseModel.emisWithoutCoupon.isNullOrEmpty()) {
                allPaymentsViewModel.emiLiveData.value = Event(EmiSelection.EmiCleared)
            }
            // Coupon-free EMIs are copied unselected, so bindPurchaseModel later opens the options
            // list with "-1".
            val emisWithoutCoupon = mutableListOf<Emi>()
            toPurchaseModel.emisWithoutCoupon?.let { emis ->
                emisWithoutCoupon.addAll(emis.map { it.copy(isSelected = false) })
            }
            // Fields other than cost, couponCode and emis come from the snapshot, so they revert
            // to their values at setup.
            allPaymentsViewModel.toPurchaseModelLiveData.value = toPurchaseModel.copy(
                cost = toPurchaseModel.costWithoutCoupon,
                couponCode = "",
                emis = emisWithoutCoupon
            )
            // Clears the typed code and the coupon state in the shared selection view model.
            couponCodeViewModel.couponCode = ""
            couponCodeViewModel.clearCoupon()
            when {
                toPurchaseModel.productCategory.equals("globalPass", true) -> {
                    // After the coupon is removed, the selected pass is applied again, so its
                    // coupon-free price replaces the model just stored.
                    globalPassViewModel.removeCoupon()
                    applyPass(globalPassViewModel.selectedPass)
                }
                "ZaltetiaCourse".equals(toPurchaseModel.productCategory, true) -> {
                    // The subscription choice is reset and then the currently selected one is
                    // applied; a null goalViewModel skips this.
                    goalViewModel?.let { vm ->
                        vm.resetSelection()
                        applySubscription(vm.findSubscriptionById(vm.getSelectedSubscriptionId()))
                    }
                }
            }
            // applyPass and applySubscription may have just set appliedCoupon; clearing it keeps
            // removal from opening the coupon-applied dialog.
            appliedCoupon = null
        }
        // Only the exact string "globalPass" clears the selection and loads passes here;
        // passListLive then triggers applyPass.
        if (toPurchaseModel.productCategory == "globalPass") {
            globalPassViewModel.clearSelection()
            globalPassViewModel.loadPasses(toPurchaseModel.productId)
        } else if ("ZaltetiaCourse".equals(toPurchaseModel.productCategory, true)) {
            val goalBundle = toPurchaseModel.goalBundle
            // Without a goalBundle, goalViewModel stays null, so goal coupons and subscription
            // updates are skipped.
            if (goalBundle != null) {
                // Scoped to this fragment. The factory runs only when the store has no instance,
                // so the ids from the first creation remain for the fragment's lifetime.
                goalViewModel = ViewModelProvider(
                    this,
                    ViewModelProviderFactory(GoalSubscriptionViewModel::class) {
                        GoalSubscriptionViewModel(goalBundle.goalId, toPurchaseModel.productId)
                    }
                ).get(GoalSubscriptionViewModel::class.java)
                // The fetch feeds the selected-subscription LiveData that initViewModelObservers
                // observes.
                goalViewModel?.fetchGoalSubscriptions(goalBundle.payMode, goalBundle.partners)
            }
        }
        // Must come before initViewModelObservers, because the partner observer submits to
        // adapter.
        initRV()
        binding.couponCodeLayout.moreOfferTv.setThrottledClickListener { showCouponDialog() }
        binding.backArrowIv.setThrottledClickListener { activity?.onBackPressed() }
        // Orders the product currently in the LiveData; the outcome arrives on
        // freeProductOrderLiveData and goes to dispatchPaymentResult.
        binding.freeButtonClaimBt.setThrottledClickListener {
            allPaymentsViewModel.toPurchaseModelLiveData.value?.let { purchase ->
                allPaymentsViewModel.createFreeProductOrder(purchase.productId, purchase.productType, purchase.couponCode ?: "")
            }
        }
    }

    /**
     * Full-payment summary using the current cost; with no model the template prints "₹ null".
     */
    private fun showFullPaymentPart() {
        binding.paymentPartLayout.visibility = View.VISIBLE
        binding.tvPaymentPartTitle.text = "Pay in One time"
        binding.tvPaymentPartChange.visibility = View.VISIBLE
        binding.tvPaymentPartAmount.visibility = View.GONE
        binding.tvPaymentPartPrice.visibility = View.VISIBLE
        binding.tvPaymentPartPrice.text = "₹ ${allPaymentsViewModel.toPurchaseModelLiveData.value?.cost}"
        binding.tvFinalPriceLabel.visibility = View.VISIBLE
        binding.tvFinalPrice.visibility = View.VISIBLE
        binding.tvFinalPrice.text = "₹ ${allPaymentsViewModel.toPurchaseModelLiveData.value?.cost}"
        binding.tvPaymentPartFrequency.visibility = View.VISIBLE
        // Change reopens the EMI chooser with pay in full pre-checked.
        binding.tvPaymentPartChange.setThrottledClickListener {
            allPaymentsViewModel.emiLiveData.value =
                Event(EmiSelection.EmiIdSelected("-1"))
        }
    }

    /**
     * Summary after choosing pay remaining; the amount is the summed unpaid instalments.
     */
    private fun showRemainingPaymentPart(remaining: Double) {
        binding.paymentPartLayout.visibility = View.VISIBLE
        binding.tvPaymentPartTitle.text = "Pay the remaining"
        binding.tvPaymentPartChange.visibility = View.VISIBLE
        binding.tvPaymentPartAmount.visibility = View.GONE
        binding.tvPaymentPartPrice.visibility = View.VISIBLE
        binding.tvPaymentPartPrice.text = "₹ $remaining"
        // Change sends EmiToggle(false), which redraws the chooser with pay remaining pre-checked.
        binding.tvPaymentPartChange.setThrottledClickListener {
            allPaymentsViewModel.emiLiveData.value =
                Event(EmiSelection.EmiToggle(false))
        }
    }

    /**
     * Also hides the progress bar. The adapter receives viewLifecycleOwner, so this must run once
     * the view exists, as it does from onViewCreated.
     */
    private fun initRV() {
        hideProgressView()
        val layoutManager: LinearLayoutManager = SmoothScrollLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // 1 equals LinearLayoutManager.VERTICAL, the orientation already passed to the
        // constructor.
        layoutManager.setOrientation(1)
        binding.rvPaymentOptions.layoutManager = layoutManager
        adapter = PaymentPartnersAdapter(allPaymentsViewModel, viewLifecycleOwner)
        binding.rvPaymentOptions.adapter = adapter
    }

    /**
     * All observers are bound to viewLifecycleOwner, so they are removed with the view and
     * registered again when init runs on a new view. The model observer fires at once with the
     * current value. That binds the screen and requests partners, or shows the free layout.
     */
    private fun initViewModelObservers() {
        allPaymentsViewModel.toPurchaseModelLiveData.observe(viewLifecycleOwner) { model ->
            handleModelChange(model)
        }
        allPaymentsViewModel.partnerInfoLiveData.observe(viewLifecycleOwner) { result ->
            dispatchPartnersResult(result)
        }
        couponCheckViewModel.result.toSingleEvent().observe(viewLifecycleOwner) { result ->
            handleCouponRequest(result)
        }
        couponCodeViewModel.getCouponResponseLiveData().toSingleEvent().observe(viewLifecycleOwner) { result ->
            onGetCouponCodeResponse(result)
        }
        // Each Event is taken once via getContentIfNotHandled. A success with data applies the
        // coupon and tracks 1, and a success with null data does nothing. A failure shows the
        // invalid-coupon toast and tracks 0.
        couponCodeViewModel.discountResult.observe(viewLifecycleOwner) { event ->
            val result = event.getContentIfNotHandled()
            if (result != null) {
                if (result.first) {
                    val data = result.second
                    if (data != null) {
                        // Runs before tracking, so trackCouponEvent reads the repriced model.
                        onGetCheckCouponValidityResponse(data)
                        trackCouponEvent(CouponDetailsEvent(couponCodeViewModel.couponCode, 1))
                    }
                } else {
                    // The view model's own invalid text is passed in, so showCouponMessage swaps
                    // it for the localized string.
                    showCouponMessage(globalPassViewModel.invalidCouponCode)
                    trackCouponEvent(CouponDetailsEvent(couponCodeViewModel.couponCode, 0))
                }
            }
        }
        globalPassViewModel.errorMessageLive.observe(viewLifecycleOwner) { message ->
            if (message != null) showCouponMessage(message)
        }
        // Loading passes prices the product with the selected pass.
        globalPassViewModel.passListLive.observe(viewLifecycleOwner) {
            applyPass(globalPassViewModel.selectedPass)
        }
        // A coupon applied to the passes (updatedItems) prices the pass it selected as well.
        globalPassViewModel.updatedItems.observe(viewLifecycleOwner) {
            applyPass(globalPassViewModel.selectedPass)
        }
        // Attached only when setupListeners created goalViewModel. Null, empty and "-1" ids are
        // ignored.
        goalViewModel?.getSelectedSubscriptionLiveData()?.observe(viewLifecycleOwner) { selectedCategory ->
            if (selectedCategory != null && selectedCategory != "-1" && selectedCategory.isNotEmpty()) {
                val subscription = goalViewModel?.let { it.findSubscriptionById(it.getSelectedSubscriptionId()) }
                applySubscription(subscription)
            }
        }
        // An empty set means every tracked load has finished, so a pending coupon-applied dialog
        // opens; null is ignored.
        allPaymentsViewModel.loadingStatesLiveData.observe(viewLifecycleOwner) { state ->
            if (state != null && state.isEmpty())
                showCouponAppliedDialog()
        }
        allPaymentsViewModel.freeProductOrderLiveData.observe(viewLifecycleOwner, EventObserver { result ->
            dispatchPaymentResult(result)
        })
        // Every EmiSelection arrives here exactly once, through EventObserver. Each branch sets
        // which of the chooser, progress bar and payment summary is visible.
        allPaymentsViewModel.emiLiveData.observe(viewLifecycleOwner, EventObserver { option ->
            when (option) {
                is EmiSelection.EmiToggle -> {
                    hideApplyCoupon()
                    // Progress shows until a later EmiDueSelection or EmiAmount hides it, either
                    // from the delayed post or from Continue.
                    showProgressView()
                    bindInstalmentChoice(option.isEnabled)
                    hidePaymentPartLayout()
                }
                is EmiSelection.EmiDueSelection -> {
                    hideApplyCoupon()
                    showTotalPayable(option.amount)
                    showInstalmentPaymentPart(option.amount, option.isSelected)
                    hideProgressView()
                }
                is EmiSelection.EmiAmount -> {
                    hideApplyCoupon()
                    showTotalPayable(option.amount)
                    showRemainingPaymentPart(option.amount)
                    hideProgressView()
                }
                is EmiSelection.EmiCleared -> {
                    hideInstalmentLayout()
                    hideProgressView()
                    hidePaymentPart()
                }
                is EmiSelection.EmiIdSelected -> {
                    showEmiOptions(option.emiId)
                    showProgressView()
                    hidePaymentPart()
                }
                is EmiSelection.EmiSelected -> {
                    hideInstalmentLayout()
                    hideProgressView()
                    showEmiPaymentPart(option.emi)
                }
                is EmiSelection.NoEmi -> {
                    hideInstalmentLayout()
                    hideProgressView()
                    showFullPaymentPart()
                }
            }.exhaustive
        })
        // A tap on an EMI row marks that EMI selected in the model and unchecks pay in full.
        emiViewModel.textLiveData.toSingleEvent().observe(viewLifecycleOwner) { selectedEmiId ->
            onEmiOptionSelected(selectedEmiId)
        }
        // A direct coupon opens the matching dialog prefilled. applyPass and applySubscription
        // reset the LiveData to null afterwards, and null is ignored.
        allPaymentsViewModel.couponCodeLiveData.toSingleEvent().observe(viewLifecycleOwner) {
            handleCouponDialogRequest(it)
        }
    }

    private fun handleCouponDialogRequest(directCoupon: String?) {
        if (directCoupon != null) {
            showCouponDialog(directCoupon)
        }
    }

    /**
     * Mutates the current model object in place and then stores the same object, so observers run
     * and the screen is rebound. cost is truncated by toInt, so 799.9 becomes 799.
     */
    private fun onGetCheckCouponValidityResponse(data: CouponData) {
        val toPurchaseModel =
            allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        toPurchaseModel.couponCode = couponCodeViewModel.couponCode
        toPurchaseModel.cost = data.cost.toInt()
        toPurchaseModel.emis = data.emis
        // Clears EMI sections before the rebind, which posts the mode again from the new EMIs.
        allPaymentsViewModel.emiLiveData.value = Event(EmiSelection.EmiCleared)
        // The savings text is oldCost minus the new cost, e.g. 1000 and 800 give "200".
        appliedCoupon = CouponAppliedModel(data.discountType, data.discountValue, (toPurchaseModel.oldCost - toPurchaseModel.cost).toString(), data.couponDesc)
        allPaymentsViewModel.toPurchaseModelLiveData.value = toPurchaseModel
    }

    /**
     * A null response is ignored. Otherwise the coupon list is handed over with the product id, or
     * "" without a model.
     */
    private fun onGetCouponCodeResponse(response: CouponCodeResponse?) {
        response?.let {
            val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value
            couponCodeViewModel.selectCourseCoupon(toPurchaseModel?.productId ?: "", it)
        }
    }

    private fun onNetworkError() {
        ToastUtils.show(
            requireContext(),
            getString(R.string.network_not_found)
        )
    }

    private fun onServerError(msg: String) {
        ToastUtils.show(requireContext(), msg)
    }

    /**
     * A null model is ignored. A cost of exactly 0 shows the claim layout and opens a pending
     * coupon dialog at once, because no partner loading follows. Any other cost requests the
     * partners again on every model change.
     */
    private fun handleModelChange(toPurchaseModel: ToPurchaseModel?) {
        if (toPurchaseModel == null) return
        bindPurchaseModel(toPurchaseModel)
        if (toPurchaseModel.cost == 0) {
            binding.rvPaymentOptions.visibility = View.GONE
            binding.llFree.visibility = View.VISIBLE
            binding.otherPaymentContainer.visibility = View.GONE
            showCouponAppliedDialog()
            binding.instalmentLayout.llRemaining.visibility = View.GONE
        } else {
            binding.rvPaymentOptions.visibility = View.VISIBLE
            binding.llFree.visibility = View.GONE
            allPaymentsViewModel.getPaymentPartnerInfo()
        }
    }

    /**
     * Mirror of selectPayRemainingOption, checking the next-instalment row.
     */
    internal fun selectNextInstalmentOption() {
        binding.instalmentLayout.clNextInstalment.isSelected = true
        binding.instalmentLayout.ivNextInstalment.setImageResource(R.drawable.ic_check_circle)
        binding.instalmentLayout.clPayRemaining.isSelected = false
        binding.instalmentLayout.ivPayRemaining.setImageResource(R.drawable.unchecked)
    }

    /**
     * Replaces the model with one built from the subscription, carrying over the current coupon
     * bundle and goalBundle; a null subscription does nothing. The dialog data is prepared only
     * when no coupon is applied and no direct coupon is pending.
     */
    private fun applySubscription(subscription: GoalSubscription?) {
        if (subscription == null) return
        val toPurchaseModel =
            allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        subscription.dynamicCouponBundle = toPurchaseModel.dynamicCouponBundle
        val toPurchaseModelNew = subscription.toPurchaseModel().copy(goalBundle = toPurchaseModel.goalBundle)
        if (toPurchaseModel.couponCode.isNullOrBlank() && allPaymentsViewModel.couponCodeLiveData.value == null) {
            appliedCoupon = CouponAppliedModel(
                subscription.discountType ?: "",
                subscription.discountValue ?: 0L,
                (toPurchaseModelNew.oldCost - toPurchaseModelNew.cost).toString(),
                subscription.couponAppliedText ?: ""
            )
        }
        allPaymentsViewModel.toPurchaseModelLiveData.value = toPurchaseModelNew
        // A pending direct coupon has now been priced in, so the applied flag is raised and the
        // pending code cleared, after the new model is stored.
        if (allPaymentsViewModel.couponCodeLiveData.value != null) {
            allPaymentsViewModel.getDirectCouponAppliedLiveData().value = true
            allPaymentsViewModel.couponCodeLiveData.value = null
        }
    }

    /**
     * Replaces the model with one built from the pass; the current coupon bundle and product type
     * are written onto the pass object itself. Dialog data is prepared only when the current model
     * has no coupon code.
     */
    private fun applyPass(pass: TBPass) {
        val toPurchaseModel = allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        pass.dynamicCouponBundle = toPurchaseModel.dynamicCouponBundle
        pass.itemType = toPurchaseModel.productType
        val toPurchaseModelNew = pass.toPurchaseModel()
        if (toPurchaseModel.couponCode.isNullOrBlank()) {
            appliedCoupon = CouponAppliedModel(pass.discountType, pass.discountValue.toLong(), (toPurchaseModelNew.oldCost - toPurchaseModelNew.cost).toString(), pass.couponAppliedText)
        }
        allPaymentsViewModel.toPurchaseModelLiveData.value = toPurchaseModelNew
        // The pending pass coupon event is tracked once after the new model is stored, so its
        // prices are the pass prices, and then it is dropped.
        if (toPurchaseModel.couponCode.isNullOrBlank()) {
            globalPassViewModel.couponEvent?.let {
                trackCouponEvent(it)
                globalPassViewModel.couponEvent = null
            }
        }
        if (allPaymentsViewModel.couponCodeLiveData.value != null) {
            // With a direct coupon pending, the dialog data set above is discarded, the applied
            // flag raised and the pending code cleared.
            appliedCoupon = null
            allPaymentsViewModel.getDirectCouponAppliedLiveData().value = true
            allPaymentsViewModel.couponCodeLiveData.value = null
        }
    }

    /**
     * Marks only the EMI whose id equals selectedEmiId; null or "-1" leaves none selected. The
     * flags are written into the model's own EMI objects, which bindPurchaseModel and Continue
     * read later.
     */
    private fun onEmiOptionSelected(selectedEmiId: String?) {
        val toPurchaseModel =
            allPaymentsViewModel.toPurchaseModelLiveData.value ?: return
        val emis = toPurchaseModel.emis
        emis?.forEach {
            it.isSelected = it.emiId == selectedEmiId
        }
        emiAdapter.submitList(emis)
        // The list and its items were changed in place, so every row is redrawn explicitly.
        emiAdapter.notifyDataSetChanged()
        binding.instalmentLayout.clPayRemaining.isSelected = false
        binding.instalmentLayout.ivPayRemaining.setImageResource(R.drawable.unchecked)
    }

    /**
     * A Success payload that is not a CouponCodeResponse throws ClassCastException in the cast.
     */
    private fun handleCouponRequest(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showCouponLoading()
            is RequestResult.Success<*> -> submitCouponCode(result.data as CouponCodeResponse)
            is RequestResult.Error -> showCouponError(result.error)
        }
    }

    private fun showCouponError(e: Throwable) {
        ToastUtils.show(
            requireContext(),
            e.localizedMessage
        )
    }

    /**
     * Passing the response to the selection view model leads back to onGetCouponCodeResponse
     * through its response LiveData.
     */
    private fun submitCouponCode(couponCode: CouponCodeResponse) {
        couponCodeViewModel.setCouponResponse(couponCode)
    }

    /**
     * Same check as showErrorState, used for the free-order result.
     */
    private fun showNetworkOrServerError() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(getString(R.string.server_error_occurred))
        } else {
            onNetworkError()
        }
    }

    /**
     * Order matters: setupListeners creates goalViewModel and the partner adapter, which the
     * observers then rely on.
     */
    fun init() {
        setupListeners()
        initViewModelObservers()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    /**
     * attachToRoot is false; the fragment manager attaches the returned root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.fragment_all_payment,
            container,
            false
        )
        return binding.root
    }

    /**
     * Dismisses dialogs that are still open. The share sheet uses dismissAllowingStateLoss, so it
     * is dismissed even after state has been saved.
     */
    override fun onDestroy() {
        super.onDestroy()
        couponDialog?.let {
            if (it.isAdded) it.dismiss()
        }
        couponDialog = null
        emiInfoDialog?.dismiss()
        emiInfoDialog = null
        shareSheet?.run {
            if (isAdded) {
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The flag is reset right after showing, so the sheet opens once rather than on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (allPaymentsViewModel.shouldShowPaymentLinkShare()) {
            shareSheet = PaymentLinkShareSheet.newInstance()
            shareSheet?.show(parentFragmentManager, "paymentLinkShareBottomSheet")
            allPaymentsViewModel.setShowPaymentLinkShare(false)
        }
    }

    /**
     * Runs on every new view, so listeners and observers are bound again each time the view is
     * recreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun showLoadingState() {
        // No loading indicator for the free product order.
    }

    private fun showPartnersLoading() {
        // No loading indicator for the payment partners.
    }

    private fun showCouponLoading() {
        // No loading indicator for the coupon codes.
    }

    companion object {
        fun newInstance() = AllPaymentFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }
}
