/*
 * Binds one payment medium section, such as cards, UPI, netbanking, wallet or EMI, inside the
 * payments list. bind resets the per-binding state, sets the title and offer strip, optionally
 * preselects a payIn3 plan and builds the add-card or add-UPI row. For media other than cards it
 * then fills a nested RecyclerView through bindMedium. Non-UPI lists are capped with a "more"
 * entry. UPI lists are filled later from balanceLiveData results, keeping only partners whose app
 * key appears in the result map. A typed UPI ID is validated through the view model; a VALID
 * response registers a callback that starts the collect flow. Observers are registered once per
 * holder, guarded by flags, and observedMedium points them at the medium bound most recently.
 */
package app.payment.partners

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.PaymentEventParams
import app.analytics.events.UpiAppsDetectedEventAttributes
import app.events.PeekContentObserver
import app.ui.util.ToastUtils
import app.events.UnhandledContentObserver
import app.ui.util.DimensionUtils
import app.ui.util.ThrottleListeners
import app.ui.util.ThemeUtils
import app.ui.util.hideKeyboard
import app.ui.util.showKeyboard
import paymentmedium.PaymentMediumHelper
import helpers.PaymentSelectionHelper
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.base.SmoothScrollLayoutManager
import com.dornerio.tbapp.models.payment.MorePaymentPartnerUI
import com.dornerio.tbapp.models.payment.PaymentMedium
import com.dornerio.tbapp.models.payment.PaymentUI
import com.dornerio.tbapp.models.payment.ValidateUPIResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.R
import com.dornerio.tbapp.resource_module.R as resource_module
import analyticsevents.PaymentAnalyticsEvent
import analyticsevents.UpiAppsDetectedEvent
import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModel.EmiSelection.EmiIdSelected
import allpayments.AllPaymentsViewModel.EmiSelection.EmiToggle
import allpayments.AllPaymentsViewModel.PaymentState
import allpayments.AllPaymentsViewModel.AuthState.AuthInProgress
import l70.PaymentPartnerMediumItemBinding
import databinding.SectionFragmentBinding

class PaymentPartnerViewHolder(
    val binding: PaymentPartnerMediumItemBinding,
    val viewModel: AllPaymentsViewModel,
    private val lifecycleOwner: LifecycleOwner
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Assigned in bindMedium before observeViewModel runs, so the balance observer only reaches
     * handleCardsSuccess after the adapter exists.
     */
    lateinit var adapter: ChatsViewModel

    /**
     * Medium that balance results are applied to; bind clears it, so after binding a non-UPI
     * medium, balance updates are ignored.
     */
    private var observedMedium: PaymentMedium? = null
    /**
     * Holders are rebound when recycled, so these flags keep each LiveData observer from being
     * added again on every bind.
     */
    private var observersAdded = false
    private var foregroundObserved = false

    private fun observeViewModel(paymentMedium: PaymentMedium) {
        observedMedium = paymentMedium
        // The existing observer is not re-fired for a value it already delivered, so the current
        // balance is applied to the newly bound medium directly.
        if (observersAdded) {
            handleMediumResult(paymentMedium, viewModel.balanceLiveData.value)
            return
        }
        observersAdded = true
        viewModel.balanceLiveData.observe(
            lifecycleOwner
        ) {
            // Read at emission time, so a recycled holder filters results against the medium it
            // currently shows.
            observedMedium?.let { medium ->
                handleMediumResult(
                    medium, it
                )
            }
        }

        viewModel.upiValidationLiveData.observe(
            lifecycleOwner
        ) {
            handleUpiResultObserved(it)
        }
        viewModel.processResultLiveData.observe(lifecycleOwner, UnhandledContentObserver {
            // Clears the typed UPI ID once authentication is in progress; other process states are
            // ignored.
            when (it) {
                is AuthInProgress -> {
                    binding.editText.setText("")
                }
                else -> {}
            }
        })

    }

    private fun handleMediumResult(paymentMedium: PaymentMedium, it: RequestResult<Any>?) {
        // A null result, meaning no value has been posted yet, is skipped.
        it?.let { it1 -> handleCardsResult (it1, paymentMedium) }
    }

    private fun handleUpiResultObserved(it: RequestResult<Any?>?) {

        it?.let { it1 -> handleUpiResult(it1) }
    }

    private fun handleUpiSuccess(it: RequestResult.Success<Any?>) {
        val response = it.data
        if (response is ValidateUPIResponse) {
            response.let {
                // Only the exact status "VALID" counts as valid; any other status shows the
                // warning and attaches a watcher that hides it on the next edit.
                if (it.validateUPIDetails.status == "VALID") {
                    binding.warningTv.visibility = View.GONE
                    val ctx = binding.root.context ?: return
                    // The collect start is handed to the view model as a lambda that captures the
                    // configured collect ppid, the validated VPA and the localized collect label.
                    viewModel.setProcessCallback {
                        viewModel.startUPICollectProcessAction(
                            RemoteConfigHelper.getInstance().upiCollectPpIdValue,
                            it.validateUPIDetails.vpa,
                            ctx.getString(resource_module.string.upi_collect)
                        )
                    }
                } else {
                    binding.warningTv.visibility = View.VISIBLE
                    addTextWatcher()
                }
            }
        }
    }

    /**
     * Makes repeated invalid submissions within one binding attach a single watcher; bind resets
     * it.
     */
    private var watcherAttached = false

    private fun addTextWatcher() {
        if (watcherAttached) return
        watcherAttached = true
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Any edit to the UPI field hides the warning, whatever the new text is.
                binding.warningTv.visibility = View.GONE
            }

        })
    }

    private fun bindMedium(paymentMedium: PaymentMedium) {
        // A fresh adapter is created on every bind, configured with this medium's UI type and
        // layout.
        adapter = ChatsViewModel(viewModel, paymentMedium.paymentUiType, paymentMedium.uiLayout, lifecycleOwner)
        val layoutManager: LinearLayoutManager = SmoothScrollLayoutManager(
            binding.root.context,
            LinearLayoutManager.VERTICAL, false
        )
        // addItemDecoration accumulates, so existing decorations are removed first; otherwise each
        // rebind would stack another divider.
        while (binding.parent.itemDecorationCount > 0) {
            binding.parent.removeItemDecorationAt(0)
        }
        // Dividers are added only for non-"thumb" layouts, which are vertical; "thumb" lists
        // scroll horizontally without dividers.
        if (paymentMedium.uiLayout != "thumb") {
            val dividerItemDecoration = DividerItemDecoration(
                binding.root.context,
                LinearLayoutManager.VERTICAL
            )
            val horizontalDivider = ContextCompat.getDrawable(
                binding.root.context,
                resource_module.drawable.drawable_divider_dce9f3
            )
            // If the divider drawable cannot be loaded, the decoration keeps its default drawable.
            if (horizontalDivider != null) {
                dividerItemDecoration.setDrawable(horizontalDivider)
            }
            binding.parent.addItemDecoration(dividerItemDecoration)
        }

        layoutManager.orientation = if (paymentMedium.uiLayout == "thumb")
            LinearLayoutManager.HORIZONTAL else LinearLayoutManager.VERTICAL
        binding.parent.layoutManager = layoutManager
        binding.parent.adapter = adapter
        binding.parent.visibility = View.VISIBLE
        binding.preLoaderLayout.visibility = View.GONE
        val list = arrayListOf<Any>()
        val visibleCount = PaymentMediumHelper.getVisibleCount(paymentMedium)
        if (paymentMedium.paymentUiType != "upi") {
            // Show only the first partners followed by a "more" entry
            if (paymentMedium.cardItems.size > visibleCount) {
                // Example: with visibleCount 3 and 5 card items, the list holds 3 items plus a
                // "more" entry, 4 rows in all; with 3 items it holds all 3 and no "more" entry.
                list.addAll(
                    paymentMedium.cardItems.take(
                        visibleCount
                    ).toList()
                )
                list.add(
                    MorePaymentPartnerUI(
                        binding.root.context.getString(resource_module.string.more)
                    )
                )
            } else {
                list.addAll(paymentMedium.cardItems)
            }
            adapter.submitList(list)
        } else {
            // No list is submitted here for UPI; rows appear only when a balance result reaches
            // handleCardsSuccess.
            setupMediumUi(paymentMedium)
            observeViewModel(paymentMedium)
        }
        if ("netbanking" == paymentMedium.paymentUiType) {
            // Binding a netbanking or wallet medium publishes it to the view model on every bind.
            viewModel.paymentMediumLiveData.value = paymentMedium
        }
        if ("wallet" == paymentMedium.paymentUiType) {
            viewModel.selectedMediumLiveData.value = paymentMedium
        }
    }

    private fun setupMediumUi(paymentMedium: PaymentMedium) {
        val context = binding.addMediumSection
        context.addIcon.setImageResource(resource_module.drawable.ic_add)
        ImageViewCompat.setImageTintList(
            context.addIcon,
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    context.addIcon.context,
                    resource_module.color.dodger_blue
                )
            )
        )
        context.addIcon.setBackgroundResource(resource_module.drawable.bg_hollow_round_7_dae7fd)
        // A null paymentSequence gives pos 0. indexOf gives -1 for a missing type. Example: index 2
        // gives trackPosition 3, and a missing type gives 0.
        val pos = viewModel.paymentSequence?.indexOf(paymentMedium.paymentUiType) ?: 0
        val trackPosition = pos + 1
        if (paymentMedium.paymentUiType == "cards" ) {
            context.addMedium.setText(resource_module.string.pay_with_card_text)
            context.addHint.setText(resource_module.string.visa_mastercard_rupay_amp_more)
            context.addIconLayout.visibility = View.VISIBLE
            context.nextIcon.visibility = View.GONE
            context.containerCl.visibility = View.VISIBLE
            // Both the event and the tracking use the first card item's ppid, so a cards medium
            // needs at least one item.
            ThrottleListeners.setThrottledClickListener(context.containerCl) {
                viewModel.eventLiveData.value =
                    PaymentState.CardPaymentState(
                        paymentMedium.cardItems[0].ppid
                    )
                trackPaymentClick("cards", paymentMedium.cardItems[0].ppid, trackPosition)
            }
            context.inputLayout.visibility = View.GONE
        } else if (paymentMedium.paymentUiType == "upi" ) {
            context.addIconLayout.visibility = View.VISIBLE
            context.nextIcon.visibility = View.GONE
            context.containerCl.visibility = View.VISIBLE
            context.inputLayout.visibility = View.GONE

            context.addMedium.setText(resource_module.string.add_upi_id)

            context.addHint.setText(resource_module.string.pay_with_upi_id)
            context.addIconLayout.visibility = View.VISIBLE
            context.inputLayout.visibility = View.GONE

            context.containerCl.setOnClickListener {
                forAddUpiClicked(context, it)
            }

            // The keyboard's Done action triggers the proceed button, and returning true consumes
            // it; any other action is left to the default handling.
            binding.editText.setOnEditorActionListener { _, i, _ ->
                return@setOnEditorActionListener if (i == EditorInfo.IME_ACTION_DONE) {
                    binding.btnProceed.callOnClick()
                    true
                } else {
                    false
                }
            }

            ThrottleListeners.setThrottledClickListener(binding.btnProceed, 1000) {
                binding.warningTv.visibility = View.GONE
                val text = binding.editText.text
                // Blank input is ignored silently, after the warning has already been hidden.
                if (text == null || text.isBlank()) {
                    return@setThrottledClickListener
                }

                hideKeyboard(binding.editText, binding.editText.context)

                // Tracking fires before the format check, so submissions without "@" are tracked
                // too.
                trackPaymentClick(
                    "upi-collect",
                    RemoteConfigHelper.getInstance().upiCollectPpIdValue,
                    trackPosition
                )

                val vpa = binding.editText.text.toString()

                // The only format check is the presence of "@". Example: "name@bank" is sent for
                // validation, while "name" shows the warning and focuses it.
                if (vpa.contains("@")) {
                    viewModel.validateUPIVpa(vpa)
                } else {
                    binding.warningTv.visibility = View.VISIBLE
                    binding.warningTv.requestFocus()
                    addTextWatcher()
                }

            }

        } else {
            // Media other than cards and UPI only get the add icon resized to 58 through
            // DimensionUtils.inPixels; no click handling is set up.
            context.addIcon.layoutParams =
                ConstraintLayout.LayoutParams(DimensionUtils.inPixels(58), DimensionUtils.inPixels(58))
        }
    }

    private fun forAddUpiClicked(context: SectionFragmentBinding, it: View?) {
        // Swaps the add row for the text input and opens the keyboard on it.
        context.containerCl.visibility = View.GONE
        binding.editTextLayout.visibility = View.VISIBLE
        showKeyboard(binding.editText.context, binding.editText)
    }

    private fun selectPayIn3Plan(paymentMedium: PaymentMedium) {
        // Preselects only when the EMI medium has exactly one item and that item's plan is
        // "payIn3"; for example, two EMI items leave nothing selected.
        if (paymentMedium.paymentUiType == "payInEMI" && paymentMedium.cardItems.size == 1) {
            if (paymentMedium.cardItems[0].plan == "payIn3") {
                viewModel.setPaymentUi(paymentMedium.cardItems[0])
            }
        }
    }

    fun observeForeground() {
        if (foregroundObserved) return
        foregroundObserved = true
        viewModel.emiLiveData.observe(lifecycleOwner, PeekContentObserver {
            // An EMI toggle or EMI ID selection dims the content with a translucent theme color;
            // any other emission removes the overlay.
            if ((it is EmiToggle) || (it is EmiIdSelected)) {
                binding.contentContainer.foreground = ColorDrawable(
                    ThemeUtils.getThemeColor(
                        binding.root.context,
                        resource_module.attr.color_appBackground_90_alpha
                    )
                )
            } else {
                binding.contentContainer.foreground = null
            }
        })
    }

    fun trackPaymentClick(paymentMedium: String, ppId: String, position: Int) {
        // Nothing is tracked until a purchase model is available.
        val content = viewModel.toPurchaseModelLiveData.value ?:return
        val emiContentToPeek = viewModel.emiLiveData.value
        val emiModel = emiContentToPeek?.peekContent()
        // The EMI selection key is used only for "selectCourse" products, matched ignoring case,
        // that have EMI content; everything else is tracked as "FullPayment".
        val planName = if (content.productType.equals("selectCourse", ignoreCase = true) && emiModel!=null) PaymentSelectionHelper.buildSelectionKey(content, emiModel)
                            else  "FullPayment"
         val productType =
            if (content.productType.equals("selectCourse", ignoreCase = true) && content.isSkillCourse) "skillCourse"
            else content.productType

        // Position is sent as a string, and missing goal fields are sent as empty strings.
        val personalizationTrackingData = PaymentEventParams(

            paymentMedium = paymentMedium,
            ppId = ppId,
            productId = content.productId,
            productName = content.title,
            productType = productType,
            subPaymentMethod = planName,
            position = position.toString(),
            goalId = content.goalBundle?.goalId?:"",
            goalName = content.goalBundle?.goalName ?:""

        )
        Analytics.trackEvent(
            PaymentAnalyticsEvent(personalizationTrackingData),
            binding.root.context
        )
    }

    fun bind(paymentMedium: PaymentMedium, badgeAdded: Boolean) {
        // Resetting observedMedium first means observers left over from an earlier bind ignore
        // balance results until a UPI medium is bound again.
        watcherAttached = false
        observedMedium = null
        binding.paymentPartnerTitle.text = paymentMedium.title
        binding.upiEntryLayout.visibility = View.GONE
        if (paymentMedium.paymentUiType == "payInEMI") {
            binding.eligibleOfferLl.visibility = View.VISIBLE
        } else {
            binding.eligibleOfferLl.visibility = View.GONE
        }
        // Plan preselection happens only when the caller reports that a badge was added.
        if (badgeAdded)
            selectPayIn3Plan(paymentMedium)
        setupMediumUi(paymentMedium)
        // Cards media show no nested list; the add-card row is their only entry point.
        if (paymentMedium.paymentUiType != "cards") {
            binding.partnersLayout.visibility = View.VISIBLE
            bindMedium(paymentMedium)
        } else {
            binding.partnersLayout.visibility = View.GONE
            binding.parent.visibility = View.GONE
        }
        observeForeground()
    }

    private fun handleCardsResult(it: RequestResult<Any>, mediumObject: PaymentMedium) {
        // Loading shows the preloader, Error hides both the preloader and the partner section, and
        // Success filters the partner list.
        when (it) {
            is RequestResult.Error -> {
                showError()
            }
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success<Any> -> {
                handleCardsSuccess(it, mediumObject)
            }
        }
    }

    private fun showError() {
        binding.preLoaderLayout.visibility = View.GONE
        binding.partnersLayout.visibility = View.GONE
    }

    private fun showLoading() {
        binding.preLoaderLayout.visibility = View.VISIBLE
    }


    private fun handleCardsSuccess(success: RequestResult.Success<Any>, mediumObject: PaymentMedium) {
        val value = success.data
        // Data that is not a map is ignored, and the preloader visibility is left as it was.
        if (value is HashMap<*, *>) {
            val list = arrayListOf<Any>()
            // Keep only the partners whose app is present in the result map
            mediumObject.cardItems.forEach {
                // Partners are kept when their payWithApp value is a key of the map. If
                // getUpiPartner returns null, containsKey(null) is checked, so that partner is
                // kept only if the map holds a null key.
                val ppId = viewModel.getUpiPartner(it.ppid)
                if (value.containsKey(ppId?.payWithApp)) list.add(it)
            }
            adapter.submitList(list)
            binding.preLoaderLayout.visibility = View.GONE
            val dataLength = list.size
            // An empty filtered list hides the whole section and sends no detection event.
            if (dataLength == 0) {
                binding.partnersLayout.visibility = View.GONE
            } else {
                binding.partnersLayout.visibility = View.VISIBLE
                val appsNumber = dataLength
                // Each kept row comes from cardItems, so the cast to PaymentUI reads the title
                // used for the detected app names.
                val appNames = list.map { (it as PaymentUI).title }
                Analytics.trackEvent(
                    UpiAppsDetectedEvent(
                        UpiAppsDetectedEventAttributes(
                            totalAppsDetected = appsNumber,
                            detectedApps = ArrayList(appNames)
                        )
                    ), binding.root.context
                )
            }
        }
    }

    private fun showNetworkError() {
        binding.root.context?.let { ToastUtils.showToast(it, it.getString(resource_module.string.network_not_found)) }
    }

    private fun showToast(msg: String) {
        binding.root.context?.let { ToastUtils.showToast(it, msg) }
    }

    private fun handleGeneralError() {
        val ctx = binding.root.context ?: return
        hideKeyboard(binding.editText, ctx)

        // The keyboard is hidden first. When there is no connection, a network toast is shown;
        // otherwise a generic server error toast is shown.
        if (NetworkUtils.isConnected(ctx).not())
            return showNetworkError()
        else
            return showToast(ctx.getString(resource_module.string.server_error_occurred))
    }

    private fun handleUpiResult(it: RequestResult<Any?>) {
        when (it) {
            is RequestResult.Error -> {
                handleGeneralError()
            }
            is RequestResult.Loading -> {
                hideLoading()
            }
            is RequestResult.Success<Any?> -> {
                handleUpiSuccess(it)
            }
        }
    }

    private fun hideLoading() {

    }


    companion object {

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: AllPaymentsViewModel,
            lifecycleOwner: LifecycleOwner
        ): PaymentPartnerViewHolder {
            // attachToParent is false because the RecyclerView attaches the view itself.
            val binding = DataBindingUtil.inflate<PaymentPartnerMediumItemBinding>(
                inflater,
                R.layout.payment_partner_medium_item,
                viewGroup, false
            )

            return PaymentPartnerViewHolder(binding, viewModel, lifecycleOwner)
        }
    }
}
