/*
 * A dialog that takes a pass id and an optional coupon code, loads that pass and hands it to the
 * hosting BasePaymentActivity to start a payment. onViewCreated reads the arguments, shows a
 * loading animation, builds two view models and observes their LiveData, then requests the pass. A
 * found pass is stored in selectedPass and goes to startPaymentFlow. Without a coupon it goes
 * straight to launchPayment; with one, the coupon request's answer decides between a free-pass
 * screen, a discounted payment or full-price payment. Payment outcomes arrive as greenrobot
 * EventBus events between onStart and onDestroy: success closes the dialog and failure shows a
 * retry screen built from selectedPass.
 */
package com.dornerio.tbapp.android.ui.common.dialog.velroTia

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.events.EventBusPaymentByDeeplink
import com.dornerio.tbapp.models.events.EventSuccess
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.BasePaymentEvent
import com.dornerio.tbapp.repo.repositories.CouponRepository
import com.dornerio.tbapp.repo.repositories.PassSectionBuilder
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import com.dornerio.tbapp.resource_module.R
import app.coupon.viewmodel.CouponViewModel
import databinding.DeeplinkPaymentDialogBinding
import velrotia.VelroTiaViewModel
import kotlinx.parcelize.Parcelize
import app.ui.util.ToastUtils
import de.greenrobot.event.EventBus
import app.viewmodelfactory.ViewModelProviderFactory

class VelroTiaDialog : DialogFragment() {
    // ViewModels
    lateinit var viewModel: VelroTiaViewModel
    /**
     * Assigned in initViewModel; its result LiveData feeds applyCouponResponse and
     * onCouponInvalid.
     */
    lateinit var couponCodeApplyViewModel: CouponViewModel

    // Selected pass data
    private var selectedPass: TBPass? = null
    /**
     * readArguments turns a missing coupon into an empty string, so startPaymentFlow uses
     * isNullOrEmpty to treat null and "" the same way.
     */
    private var couponCode: String? = null

    // Pass identification
    private var passId: String = ""

    // Data binding
    lateinit var binding: DeeplinkPaymentDialogBinding

    init {
        // Runs in the constructor, before the dialog is created, so the no-title style and the
        // full-screen black theme reach the dialog window.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without the container; the returned root becomes the dialog's content.
        binding = DeeplinkPaymentDialogBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroy() {
        // The check pairs unregistering with the registration made in onStart, so a dialog
        // destroyed without ever starting does not try to unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /**
     * Only the two exact tags react; any other tag is ignored.
     */
    fun onEventMainThread(eventBusPaymentByDeeplink: EventBusPaymentByDeeplink) {
        if (eventBusPaymentByDeeplink.tag == "payment_success") {
            onPaymentSuccess()
        } else if (eventBusPaymentByDeeplink.tag == "payment_fail") {
            onPaymentFail()
        }
    }

    fun onPaymentFail() {
        // Does nothing until a pass has been selected. Otherwise it shows the failure animation
        // with the pass details, makes the action button retry through startPaymentFlow (so a
        // coupon is requested again), and makes close dismiss.
        selectedPass?.let { pass ->
            showPaymentFailedAnimation()
            bindPassDetails(pass)
            binding.actionButton.setOnClickListener { view -> onRetryPaymentClick(view) }
            binding.closeButton.setOnClickListener { view -> onDismissClick(view) }
        }
    }

    fun onPaymentSuccess() {
        // The bus reaches the dialog until it is destroyed, so also after its host has stopped.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again each time the dialog comes back into view, so the check keeps the
        // dialog from being registered a second time.
        if (EventBus.getDefault().isRegistered(this)) {
            // already registered
        } else {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: passId must be read before fetchPass, and both view models must exist
        // (they are lateinit) before they are observed or asked for data.
        readArguments()
        initViews()
        initViewModel()
        observeViewModels()
        setupCloseButton()
        fetchPass()
    }

    /**
     * Only the success type is handled; other payment event types are ignored here.
     */
    fun onEventMainThread(basePaymentEvent: BasePaymentEvent) {
        if (basePaymentEvent.type == BasePaymentEvent.successType) {
            onPaymentSuccess()
        }
    }

    fun onEventMainThread(event: EventSuccess) {
        if (event.type == EventSuccess.TYPE.PAYMENT_COMPLETED) {
            onPaymentSuccess()
        }
    }

    @Parcelize
    @Keep
    data class VelroTiaDialogParams(
        val id: String,
        val couponCode: String?,
    ) : Parcelable

    private fun initViews() {
        // Use existing layout's loading views for initial state
        showLoading()
    }

    private fun initViewModel() {
        // The factory lambda runs only when this fragment's ViewModelStore has no instance yet, so
        // after recreation the existing view models and their LiveData are reused.
        viewModel =
            ViewModelProvider(
                this,
                ViewModelProviderFactory(VelroTiaViewModel::class) {
                    VelroTiaViewModel(PassSectionBuilder(requireContext().resources), ProductsRepo())
                },
            ).get(VelroTiaViewModel::class.java)

        couponCodeApplyViewModel =
            ViewModelProvider(
                this,
                ViewModelProviderFactory(CouponViewModel::class) {
                    CouponViewModel(CouponRepository())
                },
            ).get(CouponViewModel::class.java)
    }

    private fun readArguments() {
        if (arguments != null) {
            // With no parcelable under the key, params is null and passId becomes "", which then
            // matches no pass id.
            val params = requireArguments().getParcelable<VelroTiaDialogParams>(START_PARAMS)
            passId = params?.id.orEmpty()
            couponCode = requireArguments().getParcelable<VelroTiaDialogParams>(START_PARAMS)?.couponCode.orEmpty()
        }
    }

    private fun setupCloseButton() {
        // Set up before any result arrives; onPaymentFail later rebinds this button to
        // onDismissClick, which also dismisses.
        binding.closeButton.setOnClickListener { onCancelClick(it) }
    }

    private fun fetchPass() {
        // Results come back through the LiveData observed in observeViewModels, not through a
        // return value.
        viewModel.fetchPass(passId)
    }

    private fun observeViewModels() {
        // Observe viewModel LiveData
        viewModel.getResultLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> showLoadingState()
                is RequestResult.Success -> {
                    val data = result.data
                    // Success data on this LiveData is taken to be a list of passes, which
                    // handlePassList searches by id.
                    handlePassList(data as ArrayList<*>)
                }
                is RequestResult.Error -> showError()
                else -> {}
            }
        }

        viewModel.getPassLiveData().observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> showLoadingState()
                is RequestResult.Success -> {
                    val data = result.data
                    handlePassResult(data)
                }
                is RequestResult.Error -> showError()
                else -> {}
            }
        }

        // Observe coupon ViewModel LiveData
        couponCodeApplyViewModel.result.observe(viewLifecycleOwner) { result ->
            when (result) {
                is RequestResult.Loading -> showCouponLoading()
                is RequestResult.Success -> {
                    val data = result.data
                    // The coupon result is taken to be a CouponCodeResponse; an Error result falls
                    // back to payment without the coupon.
                    applyCouponResponse(data as CouponCodeResponse)
                }
                is RequestResult.Error -> onCouponInvalid()
                else -> {}
            }
        }
    }

    /**
     * Anything other than a TBPass, including null, counts as not found: an error toast is shown
     * and the dialog closes.
     */
    private fun handlePassResult(data: Any?) {
        var handled = false
        if (data != null && data is TBPass) {
            selectedPass = data
            handled = true
            startPaymentFlow(data)
        }

        if (!handled) {
            ToastUtils.showErrorToast(
                activity,
                requireContext().getString(R.string.pass_doesnot_exist),
            )
            dismiss()
        }
    }

    /**
     * Linear search by _id; the first match wins. For example, with passes "a" and "b" and passId
     * "b", the second pass is selected. An empty list or no match shows the error toast and
     * dismisses.
     */
    private fun handlePassList(data: ArrayList<*>) {
        var passFound = false
        if (data.size > 0) {
            for (pass in data) {
                if (pass is TBPass && pass._id == passId) {
                    selectedPass = pass
                    passFound = true
                    startPaymentFlow(pass)
                    break
                }
            }
        }

        if (!passFound) {
            ToastUtils.showErrorToast(
                activity,
                requireContext().getString(R.string.pass_doesnot_exist),
            )
            dismiss()
        }
    }

    private fun startPaymentFlow(pass: TBPass) {
        // If the host is not a BasePaymentActivity, nothing is launched and the loading state
        // stays on screen.
        if (couponCode.isNullOrEmpty()) {
            // Direct payment flow using existing activity
            if (activity is BasePaymentActivity) {
                launchPayment(pass)
            }
        } else {
            // Apply coupon flow
            applyCoupon(couponCode as String)
        }
    }

    private fun applyCoupon(couponCode: String) {
        // Sends the pass id from the arguments together with a fixed item type string.
        couponCodeApplyViewModel.applyCoupon(
            couponCode,
            passId,
            "testbookPass",
        )
    }

    /**
     * The coupon counts as valid only if the response reports success and one of its entries has
     * an id equal to passId. Otherwise onCouponInvalid pays full price. A matched entry with cost
     * 0 opens the free-pass screen; any other cost launches payment at that cost.
     */
    private fun applyCouponResponse(couponCodeResponse: CouponCodeResponse) {
        var couponAvailable = false

        if (couponCodeResponse.success) {
            val couponData = couponCodeResponse.couponCodeDetails.couponData
            if (couponData != null && couponData.isNotEmpty()) {
                for (data in couponData) {
                    if (data.id == passId) {
                        // Coupon matches this pass
                        couponAvailable = true

                        // Update pass with coupon applied
                        val newPrice = data.cost
                        selectedPass?.let { pass ->
                            pass.couponCode = couponCode
                            pass.isCouponApplied = true
                            pass.couponApplied = true
                            // Changes the shared selectedPass itself, so a later retry,
                            // bindPassDetails or launchPayment uses the discounted cost and the
                            // coupon flags.
                            pass.cost = newPrice

                            if (newPrice == 0) {
                                showFreePassSuccess()
                            } else {
                                if (activity is BasePaymentActivity) {
                                    launchPayment(pass)
                                }
                            }
                        }
                    }
                }
            }
        }

        if (!couponAvailable) {
            onCouponInvalid()
        }
    }

    /**
     * Warns with a toast, then pays the unchanged price. Nothing happens if no pass is selected or
     * the host is not a BasePaymentActivity.
     */
    private fun onCouponInvalid() {
        // If not able to apply coupon properly.
        selectedPass?.let { pass ->
            if (activity is BasePaymentActivity) {
                ToastUtils.showToast(
                    context,
                    requireContext().getString(R.string.coupon_is_invalid_proceed_without_coupon),
                )
                launchPayment(pass)
            }
        }
    }

    fun launchPayment(tbPass: TBPass) {
        // Callers in this class check that the host is a BasePaymentActivity first; the cast below
        // throws a ClassCastException for any other host. The three !! lookups always find their
        // keys, because buildPaymentParams always returns all three.
        val output = buildPaymentParams()
        val baseDynamicCouponBundle =
            DynamicCouponBundle(
                output["_for"]!!,
                output["itemType"]!!,
                output["itemId"]!!,
            )

        tbPass.dynamicCouponBundle = baseDynamicCouponBundle
        (activity as BasePaymentActivity).startPayment(tbPass)
    }

    private fun buildPaymentParams(): Map<String, String> {
        // The two values end up swapped relative to their names: for an argument id "p1", the map
        // is _for = "testbookPass", itemType = "deeplink" and itemId = "p1".
        val `for` = "testbookPass"
        val itemId = "deeplink"
        val args = requireArguments().getParcelable<VelroTiaDialogParams>(START_PARAMS)
        var itemType: String = args?.id.orEmpty()

        val viewItemType = itemType
        itemType = itemId
        return mapOf(
            "_for" to `for`,
            "itemType" to itemType,
            "itemId" to viewItemType,
        )
    }

    private fun onRetryPaymentClick(view: View) {
        // Only reachable after onPaymentFail has wired this button, which happens only when
        // selectedPass is set.
        startPaymentFlow(selectedPass!!)
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }

    private fun onPurchaseClick(view: View) {
        // Wired by showError, so pressing retry from the error state requests the same passId
        // again.
        fetchPass()
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun showLoading() {
        binding.loadingLayout.visibility = View.VISIBLE
        binding.resultLayout.visibility = View.GONE

        // The loading animation is loaded from the app assets and loops until another state
        // replaces it.
        binding.loadingAnimationView.setImageAssetsFolder("images/")
        binding.loadingAnimationView.setAnimation("payment_loading.json")
        binding.loadingAnimationView.loop(
            true,
        )
        binding.loadingAnimationView.playAnimation()
    }

    private fun showCouponLoading() {
        showLoading()
    }

    private fun showError() {
        // Show error state using existing layout
        showPaymentFailedAnimation()
        // The error state has no pass to show, so the details card is hidden.
        binding.passDetailsLayout.root.visibility = View.GONE
        binding.actionButton.setOnClickListener { onPurchaseClick(it) }
    }

    private fun showPaymentFailedAnimation() {
        binding.loadingLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE

        binding.failedAnimationView.setImageAssetsFolder("images/")
        binding.failedAnimationView.setAnimation("payment_failed.json")
        // The failure animation plays once, unlike the looping loading animation.
        binding.failedAnimationView.loop(
            false,
        )
        binding.failedAnimationView.playAnimation()
    }

    private fun bindPassDetails(pass: TBPass) {
        binding.passDetailsLayout.root.visibility = View.VISIBLE
        // With an offer, both the description and the badge are shown. Without one, a non-empty
        // description still shows without the badge, and an empty one is made INVISIBLE so the
        // layout keeps its space.
        if (pass.testPassOffersMetadata.isOfferAvailable()) {
            binding.passDetailsLayout.offerDescriptionText.text =
                pass.testPassOffersMetadata.getOfferDescription()
            binding.passDetailsLayout.offerDescriptionText.visibility = View.VISIBLE
            binding.passDetailsLayout.offerBadge.visibility = View.VISIBLE
        } else {
            val offerDescription = pass.testPassOffersMetadata.getOfferDescription()
            if (offerDescription.isNotEmpty()) {
                binding.passDetailsLayout.offerDescriptionText.visibility = View.VISIBLE
                binding.passDetailsLayout.offerDescriptionText.text =
                    pass.testPassOffersMetadata.getOfferDescription()
            } else {
                binding.passDetailsLayout.offerDescriptionText.visibility = View.INVISIBLE
            }
            binding.passDetailsLayout.offerBadge.visibility = View.GONE
        }

        // Recommended
        if (pass.isRecommended) {
            binding.passDetailsLayout.recommendedBadge.visibility = View.VISIBLE
        } else {
            binding.passDetailsLayout.recommendedBadge.visibility = View.INVISIBLE
        }

        // Selection indicator hidden, status icon shown
        binding.passDetailsLayout.selectionIndicator.visibility = View.INVISIBLE
        binding.passDetailsLayout.statusIcon.visibility = View.VISIBLE

        binding.passDetailsLayout.titleText.text = pass.title
        // This prefix is hard-coded rather than taken from string resources.
        binding.passDetailsLayout.validityText.text = "Valid for ${pass.durationDesc}"

        // The "{amount}" placeholder in the rupee template is replaced by the current cost, for
        // example 499, which may already include a coupon discount.
        binding.passDetailsLayout.priceText.text =
            binding.passDetailsLayout.root.context
                .getString(R.string.rupee_amount_nospace)
                .replace(
                    oldValue = "{amount}",
                    newValue = "${pass.cost}",
                )

        // Old price (discount scenario)
        if (pass.oldPricePerMonth <= pass.newPricePerMonth) {
            binding.passDetailsLayout.oldPriceText.visibility = View.GONE
        } else {
            binding.passDetailsLayout.oldPriceText.visibility = View.VISIBLE
            binding.passDetailsLayout.oldPriceText.text =
                binding.passDetailsLayout.root.context
                    .getString(R.string.rupee_amount_nospace)
                    .replace(
                        oldValue = "{amount}",
                        newValue = "${pass.oldCost}",
                    )
            binding.passDetailsLayout.oldPriceText.apply {
                paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
            }
        }

        // Coupon scenario
        if (pass.isCouponApplied) {
            binding.passDetailsLayout.couponSavingsText.visibility = View.VISIBLE
            binding.passDetailsLayout.offerBadge.visibility = View.GONE
            // Savings are oldCost minus the current cost; for example, 999 and 699 give 300.
            binding.passDetailsLayout.couponSavingsText.text =
                binding.passDetailsLayout.root.context
                    .getString(R.string.coupon_applied_you_save_extra_x)
                    .replace(
                        oldValue = "{amount}",
                        newValue = "${pass.oldCost - pass.cost}",
                    )
        } else {
            binding.passDetailsLayout.couponSavingsText.visibility = View.GONE
        }

        // FREE purchase scenario
        if (pass.cost == 0) {
            binding.passDetailsLayout.statusIcon.setImageResource(R.drawable.ic_green_tick)
        }
    }

    /**
     * Replaces the loading view with the free-pass layout and title texts, and makes the action
     * button claim the pass.
     */
    private fun showFreePassSuccess() {
        // Show free pass message using existing layout
        binding.loadingLayout.visibility = View.GONE
        binding.resultLayout.visibility = View.VISIBLE

        binding.loadingAnimationView.visibility = View.GONE
        binding.freePassLayout.visibility = View.VISIBLE

        binding.titleText.text = getString(R.string.your_free_tb_pass)
        binding.descriptionText.text = getString(R.string.congratulation_proceed_and_claim)
        // The only caller runs inside selectedPass?.let, so the pass is non-null here.
        selectedPass!!.let {
            bindPassDetails(it)
        }

        binding.actionButton.text = getString(R.string.get_it_now)
        // Claiming a free pass still goes through launchPayment, now with cost 0.
        binding.actionButton.setOnClickListener { onGetItNowClick(it) }
    }

    private fun onGetItNowClick(view: View) {
        if (activity is BasePaymentActivity) {
            selectedPass?.let { pass ->
                launchPayment(pass)
            }
        }
    }

    companion object {
        private const val START_PARAMS = "start_params"

        /**
         * @param startParams Params required to open a new payment dialog
         * @return New payment dialog.
         */
        fun newInstance(startParams: VelroTiaDialogParams): VelroTiaDialog {
            // The params go into the arguments bundle rather than a field, so readArguments and
            // buildPaymentParams can still read them after the fragment is recreated.
            val bundle = Bundle()
            bundle.putParcelable(START_PARAMS, startParams)
            val fragment = VelroTiaDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
