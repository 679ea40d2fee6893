/*
 * Shows a list of passes with a buy button and a coupon offer row, and hands the chosen pass to
 * the host activity's payment flow. onViewCreated reads arguments, builds three view models, the
 * list adapter and LiveData observers, then asks PassesViewModel for page data. The load result
 * goes through handleRequestResult: Loading shows progress, Error shows a network or server empty
 * state, and Success fills the list and the buy button, may open the coupon dialog and may fetch
 * dynamic coupons. Later selections, coupon changes and buy events come back as LiveData emissions
 * that re-submit the list, open TbPassBottomSheet or CouponApplyDialog, start payment or send
 * analytics. Between onStart and onStop the fragment is registered on EventBus and receives TBPass
 * and CouponDetailsEvent posts.
 */
package com.dornerio.tbapp.android.ui.activities.dashboard.passes

import analyticsevents.AddToCartAnalyticsEvent
import app.analytics.events.CouponAppliedEvent
import analyticsevents.CourseClickAnalyticsEvent
import analyticsevents.CourseSellingFeatureImagesEvent
import analyticsevents.PassPageViewEvent
import analyticsevents.PassSelectedAnalyticsEvent
import events.PurchaseAnalyticsEvent
import analyticsevents.ScreenEvent
import events.ScreenViewEvent
import analyticsevents.SuperGroupAnalyticsEvent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.mockTest.TestPassNoticeItem
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R.id as UiIds
import coupon.apply.CouponApplyDialog
import dashboard.DashboardActivityHelper
import databinding.PassesFragmentBinding
import de.greenrobot.event.EventBus
import coupon.dynamic.DynamicCouponViewModel
import eventdata.CheckoutEventBuilder
import eventdata.PassDetailEventBuilder
import app.analytics.events.ProductMetrics
import app.analytics.events.PurchaseEventBuilder
import app.analytics.events.ScreenEventData
import app.analytics.events.SelectCourseEventBuilder
import app.analytics.events.SuperGroupEventBuilder
import app.ui.ext.toRefreshable
import app.viewholders.PassListAdapter
import app.viewholders.PassSpacingDecoration
import app.viewholders.PassesViewModel
import app.viewholders.PassesViewModelFactory
import app.payment.card.PassPromotionBottomSheet
import app.prefs.AppPrefs
import retrofit2.HttpException
import pass.bottomsheet.PassViewModelFactory
import pass.bottomsheet.TBPassBottomSheetViewModel
import pass.bottomsheet.TbPassBottomSheet
import app.ui.util.ToastUtils
import app.ui.util.ThemeUtils
import app.ui.util.ThrottleListeners
import app.ui.util.ViewUtils
import app.viewmodelfactory.ViewModelProviderFactory

/**
 * State is set up in a fixed order: binding in onCreateView, then the view models, then the
 * adapter and then the observers in onViewCreated. Calling submitPasses before initRV has run
 * throws, because the lateinit adapter is still unset.
 */
class PassesFragment : BaseFragment() {

    /**
     * Assigned in onCreateView and read by nearly every UI method. Reading it before the view is
     * inflated throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: PassesFragmentBinding
    /**
     * Set by newInstance, written to the saved state under "show_toolbar" and read back in
     * onViewCreated. configureToolbar changes the toolbar only when this is true.
     */
    private var showToolbar: Boolean = false
    /**
     * This and the next two view models are created in initViewModel, scoped to the fragment, and
     * passed into the list adapter.
     */
    lateinit var viewModel: PassesViewModel
    lateinit var tbPassBottomSheetViewModel: TBPassBottomSheetViewModel
    lateinit var dynamicCouponViewModelV2: DynamicCouponViewModel

    /**
     * Holds the sheet most recently created by showTBPassBottomSheet, and each call replaces it.
     * observeBottomSheet dereferences it with !!, so it must be assigned before that call.
     */
    private var bottomSheet: TbPassBottomSheet? = null
    /**
     * Set true once a sheet has been requested and cleared by dismissBottomSheet. refreshPasses
     * checks it to decide whether to dismiss first.
     */
    private var bottomSheetShown: Boolean = false

    /**
     * Reset in onDestroyView so the RecyclerView of the next view gets exactly one spacing
     * decoration.
     */
    private var decorationAdded: Boolean = false

    private lateinit var adapter: PassListAdapter
    /**
     * Holds the last coupon dialog opened. It stays null until the first open, and
     * observeBottomSheet's forwarding then does nothing.
     */
    private var dynamicCouponSheet: CouponApplyDialog? = null

    private val featureEnabled = AnalyticsConfig.isEnabled()

    /**
     * Comes from the "pass_ids" argument and is sent with every page request. When it is empty,
     * handleSuccessResult may also fetch dynamic coupons.
     */
    private var passIds: String = ""
    /**
     * Comes from the "coupon" argument and is used once, after the first successful load, to open
     * the coupon dialog prefilled. It is then cleared, so later reloads do not open the dialog
     * again.
     */
    private var couponCode: String = ""
    /**
     * Set by onPaymentSuccess and consumed by the commit callback in submitPasses.
     */
    private var paid: Boolean = false

    companion object {

        /**
         * When the framework recreates the fragment, the arguments survive and showToolbar is
         * restored from the saved instance state.
         */
        fun newInstance(bundle: Bundle?, showToolbar: Boolean): PassesFragment {
            val fragment = PassesFragment()
            // A null bundle leaves arguments unset. readArguments then keeps its defaults, and
            // getDynamicCouponParams returns empty strings.
            if (bundle != null) {
                fragment.arguments = bundle
            }
            fragment.showToolbar = showToolbar
            return fragment
        }
    }

    /**
     * Only a Success result is acted on. Loading and every other result, including errors, are
     * dropped without any UI change.
     */
    private fun handleDynamicCouponResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {}
            is RequestResult.Success<*> -> handleDynamicCouponSuccess(result)
            else -> {}
        }
    }

    private fun handleDynamicCouponSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        // Payloads of any other type are ignored.
        if (data is DynamicCouponResponse) {
            tbPassBottomSheetViewModel.addDynamicCoupons(data)
        }
    }

    private fun onIgnoredResult(obj: Any?) = Unit

    /**
     * With show true, a new CouponApplyDialog is built on every call from getDynamicCouponParams
     * plus an optional "direct_coupon" string. With show false, the current dialog is dismissed if
     * it is added. Both branches do nothing while the fragment is detached and context is null.
     * The dialog is driven by loadingLive and, once, by the coupon argument in
     * handleSuccessResult.
     */
    private fun showDynamicCouponSheet(show: Boolean, preFilledCoupon: String = "") {
        if (show && context != null) {
            val data = getDynamicCouponParams()
            val bundle = Bundle()
            // These !! never fail, because getDynamicCouponParams fills all three keys in both of
            // its branches.
            val _for = data["_for"]!!
            val itemType = data["itemType"]!!
            val itemId = data["itemId"]!!
            bundle.putParcelable("bundle", DynamicCouponBundle(_for, itemType, itemId))
            if (preFilledCoupon.isNotBlank()) {
                bundle.putString("direct_coupon", preFilledCoupon)
            }
            dynamicCouponSheet = CouponApplyDialog.newInstance(bundle, tbPassBottomSheetViewModel)
            if (!dynamicCouponSheet!!.isAdded) {
                dynamicCouponSheet!!.show(parentFragmentManager, "")
            }
            // Only a sheet opened without a prefilled coupon counts as a click.
            if (preFilledCoupon.isBlank()) {
                trackApplyCouponClicked()
            }
        } else if (context != null) {
            if (dynamicCouponSheet != null && dynamicCouponSheet!!.isAdded == true) {
                dynamicCouponSheet!!.dismiss()
            }
        }
    }

    /**
     * A message equal to the view model's invalidCouponCode value is swapped for the localized
     * invalid-coupon text, and any other message is shown as given. A null or empty message shows
     * nothing.
     */
    private fun showCouponMessage(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            if (msg == tbPassBottomSheetViewModel.invalidCouponCode) {
                ToastUtils.showToast(context, getString(ResourceR.string.invalid_coupon_code))
            } else {
                ToastUtils.showToast(context, msg)
            }
        }
    }

    private fun handleCouponResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Success<*> -> handleCouponSuccess(result)
            else -> {}
        }
    }

    /**
     * Only CouponCodeResponse payloads are applied, using the code the response itself carries.
     */
    private fun handleCouponSuccess(success: RequestResult.Success<*>) {
        val data = success.data
        if (data is CouponCodeResponse) {
            val couponCode = data.couponCode
            tbPassBottomSheetViewModel.applyCoupon(data, couponCode)
        }
    }

    /**
     * Runs after every successful load. The throttled listener reports the button's current text,
     * so it reflects whatever updateBuyButtonText or updateBuyButtonForPasses last set.
     */
    private fun setupBuyButton() {
        binding.bottomContainer.visibility = View.VISIBLE
        showOfferContainer()
        ThrottleListeners.setThrottledClickListener(binding.buyPassBtn) {
            tbPassBottomSheetViewModel.trackPassClick(binding.buyPassBtn.text.toString())
        }
    }

    /**
     * The item must be a non-null TBPass, otherwise the cast throws.
     */
    private fun showPassDetails(item: Any?) {
        PassPromotionBottomSheet.newInstance(item as TBPass).show(childFragmentManager, "")
    }

    /**
     * dismiss is called only when a sheet exists, but the flag is cleared either way.
     */
    private fun dismissBottomSheet() {
        bottomSheet?.dismiss()
        bottomSheetShown = false
    }

    /**
     * The first true flag picks the source: add-more-days is checked before renewal. For example,
     * (showAddMoreDays=true, showRenewPass=true) gives "passAddMoreDays" and (false, false) gives
     * "passPage". The bundle is stored under the sheet's own key.
     */
    private fun showTBPassBottomSheet(
        module: String,
        clickText: String,
        showOffer: Boolean,
        showAddMoreDays: Boolean,
        showRenewPass: Boolean
    ) {
        val source = when {
            showAddMoreDays -> "passAddMoreDays"
            showRenewPass -> "passRenewal"
            else -> "passPage"
        }
        val bundle = TBPassBottomSheetBundle(module, clickText, showOffer, "testPass", source, "")
        val bundle1 = Bundle()
        bundle1.putParcelable(TbPassBottomSheet.getBundleKeyValue(), bundle)

        bottomSheet = TbPassBottomSheet.newInstance(bundle1)
        // observeBottomSheet reads the bottomSheet field, so the assignment above must come first.
        // The new sheet's LiveData are observed before it is shown.
        observeBottomSheet()
        if (!bottomSheet!!.isVisible) {
            fragmentManager?.let {
                bottomSheet!!.show(it, TbPassBottomSheet.getTagNameValue())
            }
        }
        bottomSheetShown = true
    }

    /**
     * Sends a single-pass add-to-cart event carrying this pass's id and cost, with fixed
     * GlobalPass labels and INR currency.
     */
    private fun trackAddToCart(pass: TBPass) {
        val selectedPass = pass
        val itemId: String = selectedPass._id
        val itemType = "GlobalPass"
        val itemName = ""
        val category = "GlobalPass"
        val channel = "product"
        val source = "GlobalPass"

        val purchaseEventBuilder = PurchaseEventBuilder()
        purchaseEventBuilder.setItemId(itemId)
        purchaseEventBuilder.setItemType(itemType)
        purchaseEventBuilder.setItemName(itemName)
        purchaseEventBuilder.setItems(arrayListOf(pass))
        purchaseEventBuilder.setCategory(category)
        purchaseEventBuilder.setChannel(channel)
        purchaseEventBuilder.setSource(source)
        purchaseEventBuilder.setCurrency("INR")
        purchaseEventBuilder.setAmount(selectedPass.cost)
        val addToCartAnalyticsEvent = AddToCartAnalyticsEvent(purchaseEventBuilder)
        // The event goes out with the BRANCH provider set on it.
        addToCartAnalyticsEvent.provider = Analytics.AnalyticsProvider.BRANCH
        Analytics.track(addToCartAnalyticsEvent, context)
    }

    /**
     * Always returns the keys "_for", "itemType" and "itemId". The values come from a
     * TBPassBottomSheetBundle stored in the arguments under the sheet's bundle key, and without
     * one all three are "". Any parcelable under that key is cast to TBPassBottomSheetBundle.
     */
    private fun getDynamicCouponParams(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // The null check comes first because requireArguments throws when arguments are null.
        if (arguments != null && requireArguments().containsKey(TbPassBottomSheet.getBundleKeyValue())) {
            val bundle = requireArguments().getParcelable<Parcelable>(TbPassBottomSheet.getBundleKeyValue()) as TBPassBottomSheetBundle
            map["_for"] = bundle._for
            map["itemType"] = bundle.itemType
            map["itemId"] = bundle.itemId
        } else {
            map["_for"] = ""
            map["itemType"] = ""
            map["itemId"] = ""
        }
        return map
    }

    /**
     * Analytics Events
     */
    private fun trackPassListViewed(passList: ArrayList<Any>) {

        // Unlike trackAddToCart, this reports the whole list with an empty item id and an amount
        // of 0.0.
        val itemId: String = ""
        val itemType = "GlobalPass"
        val itemName = ""
        val category = "GlobalPass"
        val channel = "product"
        val source = "GlobalPass"

        val purchaseEventBuilder = PurchaseEventBuilder()
        purchaseEventBuilder.setItemId(itemId)
        purchaseEventBuilder.setItemType(itemType)
        purchaseEventBuilder.setItemName(itemName)
        purchaseEventBuilder.setItems(passList)
        purchaseEventBuilder.setCategory(category)
        purchaseEventBuilder.setChannel(channel)
        purchaseEventBuilder.setSource(source)
        purchaseEventBuilder.setCurrency("INR")
        purchaseEventBuilder.setAmount(0.0)
        val addToCartAnalyticsEvent = AddToCartAnalyticsEvent(purchaseEventBuilder)
        addToCartAnalyticsEvent.provider = Analytics.AnalyticsProvider.BRANCH
        Analytics.track(addToCartAnalyticsEvent, context)
    }

    /**
     * Called only from the DynamicCouponViewModel factory in initViewModel. The factory runs only
     * when the provider has no stored instance, so the bundle reflects the arguments at first
     * creation.
     */
    private fun buildDynamicCouponBundle(): DynamicCouponBundle {
        val data = getDynamicCouponParams()
        return DynamicCouponBundle(data["_for"]!!, data["itemType"]!!, data["itemId"]!!)
    }

    /**
     * Uses the view model's selected pass. A null id or title becomes "", a null type becomes
     * "GlobalPass", and the cost is sent as a string.
     */
    private fun trackApplyCouponClicked() {
        val pass = tbPassBottomSheetViewModel.selectedPass
        val attrs = VelviRaFeatureImagesAttributes().apply {
            screen = Analytics.getCurrentScreenName()
            productID = pass._id ?: ""
            productName = pass.title ?: ""
            productCost = pass.cost.toString()
            productType = pass.type ?: "GlobalPass"
        }
        Analytics.track(CourseSellingFeatureImagesEvent(attrs, "apply_coupon_clicked"), context)
    }

    /**
     * requireView throws before the view exists, so this must run from onViewCreated, which it
     * does through init.
     */
    private fun trackPageView() {
        Analytics.track(PassPageViewEvent(), requireView().context)
    }

    /**
     * The result does not return here; it arrives through the pageDataResult observer as Loading,
     * then Success or Error.
     */
    private fun fetchPasses() {
        viewModel.fetchPassesPageData(passIds)
    }

    /**
     * Triggered by TBPass posts on EventBus. The validity fields come from the stored pass meta: a
     * null meta gives not-under-validity, not-expired and 0 hours left, while a meta with
     * isUnderValidity false gives expired true. hasValidity only reflects whether a user id is
     * stored.
     */
    private fun trackPassSelected(pass: TBPass) {
        val passSelectedAnalyticsEventData = PassDetailEventBuilder()
        passSelectedAnalyticsEventData.setItems(arrayListOf(pass))
        passSelectedAnalyticsEventData.setItemId(pass._id)
        passSelectedAnalyticsEventData.setItemType("GlobalPass")
        passSelectedAnalyticsEventData.setItemName("")
        passSelectedAnalyticsEventData.setDuration(pass.durationInDays)
        passSelectedAnalyticsEventData.setAmountA(pass.oldCost)
        passSelectedAnalyticsEventData.setAmountB(pass.cost)
        passSelectedAnalyticsEventData.setCategory("GlobalPass")
        passSelectedAnalyticsEventData.setAmountD(pass.cost)
        passSelectedAnalyticsEventData.setChannel("product")
        passSelectedAnalyticsEventData.setSource("GlobalPass")
        passSelectedAnalyticsEventData.setName(pass.title)
        passSelectedAnalyticsEventData.setFlag(true)
        passSelectedAnalyticsEventData.setRank(1)
        passSelectedAnalyticsEventData.setHasValidity(!TextUtils.isEmpty(AppPrefs.getUserId()))
        val tbPassMeta = AppPrefs.getTbPassMeta()
        passSelectedAnalyticsEventData.setUnderValidity(tbPassMeta != null && tbPassMeta.isUnderValidity)
        passSelectedAnalyticsEventData.setHoursLeft(tbPassMeta?.hoursLeft ?: 0)
        passSelectedAnalyticsEventData.setExpired(tbPassMeta != null && !tbPassMeta.isUnderValidity)
        // When the current screen is "Pass Popup", the previous screen is reported instead.
        passSelectedAnalyticsEventData.setScreen(
            if (Analytics.getCurrentScreenName() == "Pass Popup") {
                Analytics.getPreviousScreenName()
            } else {
                Analytics.getCurrentScreenName()
            }
        )
        passSelectedAnalyticsEventData.setNotice(false)
        Analytics.track(PassSelectedAnalyticsEvent(passSelectedAnalyticsEventData), context)
    }

    /**
     * Sends one super-group event for the whole list with amount 0. It uses requireView, so it
     * needs a live view.
     */
    private fun trackPassListImpression(passList: ArrayList<Any>) {
        val itemId: String = ""
        val itemType = "GlobalPass"
        val itemName = ""
        val category = "GlobalPass"
        val channel = "product"
        val source = "GlobalPass"

        val superGroupEventBuilder = SuperGroupEventBuilder()
        superGroupEventBuilder.setItemId(itemId)
        superGroupEventBuilder.setItemType(itemType)
        superGroupEventBuilder.setItemName(itemName)
        superGroupEventBuilder.setItems(passList)
        superGroupEventBuilder.setCategory(category)
        superGroupEventBuilder.setChannel(channel)
        superGroupEventBuilder.setSource(source)
        superGroupEventBuilder.setCurrency("INR")
        superGroupEventBuilder.setAmount(0)
        Analytics.track(SuperGroupAnalyticsEvent(superGroupEventBuilder), requireView().context)
    }

    /**
     * A field is overwritten only when its key is present, and a present key holding null becomes
     * "".
     */
    private fun readArguments() {
        arguments?.let { args ->
            if (args.containsKey("pass_ids")) {
                passIds = args.getString("pass_ids") ?: ""
            }
            if (args.containsKey("coupon")) {
                couponCode = args.getString("coupon") ?: ""
            }
        }
    }

    private fun showOfferContainer() {
        binding.offerInclude.offerContainer.visibility = View.VISIBLE
    }

    /**
     * Replaces the "{Pass}" placeholder in the resource string with the selected pass's title. A
     * null title leaves the button text unchanged.
     */
    private fun updateBuyButtonText() {
        tbPassBottomSheetViewModel.selectedPass.title?.let { passTitle ->
            binding.buyPassBtn.text = resources.getString(ResourceR.string.buy_pass_with_name).replace("{Pass}", passTitle)
        }
    }

    /**
     * Runs only when the context is a BasePaymentActivity. It changes the passed TBPass in place,
     * setting itemType "passPage", an empty itemId and the dynamic coupon bundle, then hands it to
     * startPayment.
     */
    private fun startPaymentForPass(pass: TBPass) {
        if (context != null && context is BasePaymentActivity) {
            pass.itemType = "passPage"
            pass.itemId = ""
            val data = getDynamicCouponParams()
            pass.dynamicCouponBundle = DynamicCouponBundle(data["_for"]!!, data["itemType"]!!, data["itemId"]!!)
            (context as BasePaymentActivity).startPayment(pass)
        }
    }

    // Forwards the bottom sheet's events to the coupon state and the coupon dialog
    private fun observeBottomSheet() {
        // A true value clears the stored test passes and removes any applied coupon.
        bottomSheet!!.isAutomaticallyExpanded().observe(viewLifecycleOwner) {
            if (it) {
                AppPrefs.clearTestPasses()
                tbPassBottomSheetViewModel.removeCoupon()
            }
        }
        // Each emitted value is passed to the open coupon dialog as a code to set and apply. With
        // no dialog opened yet, nothing happens.
        bottomSheet!!.getVisibility().observe(viewLifecycleOwner) {
            dynamicCouponSheet?.setCouponCode(it)
            dynamicCouponSheet?.applyCoupon(it)
        }
    }

    /**
     * Sends nothing unless the event's item is a TBPass. amountD is the discount: oldCost 999 and
     * cost 799 give 200.
     */
    private fun trackCouponApplied(couponDetailsEvent: CouponDetailsEvent) {
        val pass = couponDetailsEvent.item
        if (pass != null && pass is TBPass) {
            val product = ProductMetrics()
            product.success = couponDetailsEvent.isSuccess
            product.labelOne = "INR"
            product.amountA = pass.cost.toDouble()
            product.amountD = (pass.oldCost - pass.cost).toDouble()
            product.labelTwo = couponDetailsEvent.couponCode
            // Each value is quoted before joining, so the ids a and b become "a","b".
            product.labelThree = couponDetailsEvent.passIdAL.joinToString(",") { "\"$it\"" }
            product.labelFour = couponDetailsEvent.passTitleAl.joinToString(",") { "\"$it\"" }
            product.labelFive = couponDetailsEvent.passDurationAL.joinToString(",") { "\"$it\"" }
            product.labelSix = Analytics.getCurrentScreenName()
            product.setLabelEight("GlobalPass")
            product.amountB = pass.cost.toDouble()
            product.amountC = pass.oldCost.toDouble()
            product.setLabelNine("Android")
            Analytics.track(CouponAppliedEvent(product), context)
        }
    }

    /**
     * Sends one purchase event per TBPass with quantity 1, skipping other list items such as
     * notices.
     */
    private fun trackPassPurchaseItems(passList: ArrayList<Any>) {
        passList.forEachIndexed { index, product ->
            if (product is TBPass) {
                val selectCourseEventBuilder = SelectCourseEventBuilder()
                selectCourseEventBuilder.setItemId(product._id)
                selectCourseEventBuilder.setItemName(product.title)
                selectCourseEventBuilder.setItemType("GlobalPass")
                selectCourseEventBuilder.setScreen(Analytics.getCurrentScreenName())
                selectCourseEventBuilder.setQuantity(1L)
                selectCourseEventBuilder.setAmountA(product.oldCost)
                selectCourseEventBuilder.setAmountB(product.cost)
                selectCourseEventBuilder.setCurrency("INR")

                val courseClickAnalyticsEvent = PurchaseAnalyticsEvent(selectCourseEventBuilder)
                Analytics.track(courseClickAnalyticsEvent, context)
            }
        }
    }

    /**
     * Acts only when showToolbar is set. The title is set when the host is a BaseActivity, and the
     * toolbar text block's click listener is removed so tapping it does nothing.
     */
    private fun configureToolbar() {
        if (showToolbar) {
            val baseActivity = activity
            if (baseActivity is BaseActivity) {
                baseActivity.setToolBarTitle(
                    getString(ResourceR.string.explore_all_passes),
                    ""
                )
            }

            val compatActivity: AppCompatActivity? = activity as? BaseActivity
            (compatActivity?.findViewById<View>(UiIds.toolbar_texts) as? LinearLayout)?.setOnClickListener(null)
        }
    }

    /**
     * Sends one checkout event per TBPass in the list and skips other item types.
     */
    private fun trackPassCheckout(passList: ArrayList<Any>) {
        passList.forEachIndexed { index, product ->
            if (product is TBPass) {
                val checkoutEventBuilder = CheckoutEventBuilder()
                checkoutEventBuilder.setItemId(product._id)
                checkoutEventBuilder.setItemName(product.title)
                checkoutEventBuilder.setItemType("GlobalPass")
                checkoutEventBuilder.setScreen(Analytics.getCurrentScreenName())
                checkoutEventBuilder.setQuantity(1L)
                checkoutEventBuilder.setAmountA(product.oldCost)
                checkoutEventBuilder.setAmountB(product.cost)
                checkoutEventBuilder.setCurrency("INR")

                val courseClickEvent = CourseClickAnalyticsEvent(checkoutEventBuilder)
                Analytics.track(courseClickEvent, context)
            }
        }
    }

    /**
     * Sends one screen event holding the whole list and the current screen name.
     */
    private fun trackCartItems(passList: ArrayList<Any>) {
        val screenEventData = ScreenEventData()
        screenEventData.setItems(passList)
        screenEventData.setScreen(Analytics.getCurrentScreenName())
        Analytics.track(ScreenEvent(screenEventData), context)
    }

    /**
     * First applies the selected pass's text. If the list holds exactly one TBPass, that pass
     * decides the text: for [notice, pass with cost 0] the button shows the claim-free text. With
     * zero or several passes, the selected pass's text stays.
     */
    private fun updateBuyButtonForPasses(passes: List<Any>) {
        updateBuyButtonText()
        val list = passes.filterIsInstance<TBPass>()
        if (list.size == 1) {
            val passTitle = list[0].title
            binding.buyPassBtn.text = if (list[0].cost == 0) {
                resources.getString(ResourceR.string.claim_free_pass)
            } else {
                resources.getString(ResourceR.string.buy_pass_with_name).replace("{Pass}", passTitle)
            }
        }
    }

    /**
     * The offer row has three states. If a coupon is applied and the selected pass carries it, a
     * green tick, the applied text and the remove link are shown. If it is applied but not on the
     * selected pass, a not-applicable message is shown without the remove link. Otherwise the
     * themed offer icon and remote-config texts are shown.
     */
    private fun updateCouponOffer(applied: Boolean) {
        val couponCodeRemoveTv: TextView = binding.offerInclude.couponCodeRemoveTv
        val couponCodeTv: TextView = binding.offerInclude.couponCodeTv
        val moreOfferTv: TextView = binding.offerInclude.moreOfferTv
        val tickIv: ImageView = binding.offerInclude.tickIv

        couponCodeRemoveTv.text = getString(ResourceR.string.remove_with_underline)
        if (applied) {
            if (tbPassBottomSheetViewModel.selectedPass.isCouponApplied) {
                tickIv.visibility = View.VISIBLE
                couponCodeTv.visibility = View.VISIBLE
                couponCodeRemoveTv.visibility = View.VISIBLE
                tickIv.setImageResource(ResourceR.drawable.ic_green_tick)
                couponCodeTv.text = getString(ResourceR.string.offer_applied)
                moreOfferTv.text = RemoteConfigHelper.getInstance().dynamicCouponMoreOffersCta
            } else {
                tickIv.visibility = View.VISIBLE
                couponCodeTv.visibility = View.VISIBLE
                couponCodeRemoveTv.visibility = View.GONE
                tickIv.setImageResource(ResourceR.drawable.flag_option_selected)
                couponCodeTv.text = getString(ResourceR.string.coupon_not_applicable_on_selected_pass)
                moreOfferTv.text = RemoteConfigHelper.getInstance().dynamicCouponMoreOffersCta
            }
        } else {
            tickIv.visibility = View.VISIBLE
            couponCodeTv.visibility = View.VISIBLE
            couponCodeRemoveTv.visibility = View.GONE
            tickIv.setImageResource(ThemeUtils.attrResId(tickIv.context, ResourceR.attr.ic_offer_tag_circular))
            couponCodeTv.text = RemoteConfigHelper.getInstance().dynamicCouponText
            moreOfferTv.text = RemoteConfigHelper.getInstance().dynamicCouponViewOffersCta
        }

        // Runs on every call; each setOnClickListener replaces the previous listener.
        moreOfferTv.setOnClickListener {
            onMoreOfferClick()
        }
        couponCodeRemoveTv.setOnClickListener {
            onRemoveCouponClick()
        }
    }

    private fun onRemoveCouponClick() {
        tbPassBottomSheetViewModel.removeCoupon()
    }

    private fun onMoreOfferClick() {
        tbPassBottomSheetViewModel.openMoreOffers()
    }

    /**
     * The host activity must be a BasePaymentActivity, or the cast throws. A null value is
     * ignored.
     */
    private fun onValneTroClicked(pass: ValneTro?) {
        if (pass != null) {
            val paymentMgr = activity as BasePaymentActivity
            paymentMgr.startPayment(pass)
        }
    }

    private fun onNoticeIgnored(state: Boolean?) {
    }

    /**
     * The emitted value is ignored; this opens the sheet with the offer off in add-more-days mode,
     * so the source is "passAddMoreDays".
     */
    private fun onAddMoreDaysNotice(state: Boolean?) {
        showTBPassBottomSheet("testPassNoticeAddMoreDays", "Add More Days", false, true, false)
    }

    /**
     * Opens the sheet in renewal mode, so the source is "passRenewal"; the emitted value is
     * ignored.
     */
    private fun onRenewPassNotice(state: Boolean?) {
        showTBPassBottomSheet("testPassNoticeRenewPass", "Renew Pass", false, false, true)
    }

    private fun handleValneTroModule(item: ValneTro) {
        if (!item.module.isNullOrEmpty()) {
            item.module
        }
        if (!item.clickText.isNullOrEmpty()) {
            item.clickText
        }
    }

    /**
     * A null or empty module falls back to "testPassStartsFrom" and a null or empty click text to
     * "Buy Test Pass". Missing offer metadata means the offer is not shown. The add-to-cart event
     * is sent before the sheet opens.
     */
    private fun onPassSelected(item: TBPass) {
        val dynamicModule = item.module
        val dynamicClickText = item.clickText
        val module = if (!dynamicModule.isNullOrEmpty()) item.module else "testPassStartsFrom"
        val clickText = if (!dynamicClickText.isNullOrEmpty()) item.clickText else "Buy Test Pass"
        val showDynamicCoupon: Boolean = item.testPassOffersMetadata?.isOfferAvailable() ?: false
        trackAddToCart(item)
        showTBPassBottomSheet(module, clickText, showDynamicCoupon, false, false)
    }

    private fun getFileLineNo(): String {
        // Index 3 skips the frames for the VM's stack query, getStackTrace and this method, so the
        // result names the caller, in the form Class.method():line.
        val fullClassName = Thread.currentThread().stackTrace[3].className
        // Keeps the simple name, so "a.b.PassesFragment" becomes "PassesFragment". With no dot,
        // lastIndexOf returns -1 and substring(0) keeps the whole name.
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber
        return "$className.$methodName():$lineNumber"
    }

    /**
     * The inverse of showLoading: it hides progress and both empty states and shows the list. The
     * empty-state views are looked up by id in the inflated layout and skipped when absent.
     */
    private fun hideLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * The order matters. readArguments sets passIds before fetchPasses runs, initViewModel must
     * precede initRV because the adapter takes all three view models, and initRV must precede the
     * observers because they call submitPasses, which uses the adapter.
     */
    private fun init() {
        readArguments()
        configureToolbar()
        initViewModel()
        initRV()
        initViewModelObservers()
        initNetworkContainer()
        trackPageView()
    }

    /**
     * The retry buttons in both empty states re-request the page with the same passIds.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.let { view ->
            view.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        }
        view?.findViewById<View>(UiIds.empty_state_error_container)?.let { view ->
            view.findViewById<TextView>(R.id.retry)?.setOnClickListener { retry() }
        }
    }

    /**
     * A new adapter and layout manager are set for every view. The goal title is requested only
     * when a goal id is stored.
     */
    private fun initRV() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        // The decoration is added at most once per view.
        if (!decorationAdded) {
            decorationAdded = true
            binding.recyclerView.addItemDecoration(PassSpacingDecoration(requireContext()))
        }
        adapter =
            PassListAdapter(
                requireContext(),
                viewModel,
                tbPassBottomSheetViewModel,
                dynamicCouponViewModelV2,
                requireActivity().supportFragmentManager
            )
        binding.recyclerView.adapter = adapter
        val goalId = AppPrefs.getSelectedGoalId()
        if (goalId.isNotBlank()) {
            viewModel.fetchGoalTitle(goalId)
        }
    }

    /**
     * All three view models are scoped to this fragment, so a recreated view gets the same
     * instances back.
     */
    private fun initViewModel() {
        tbPassBottomSheetViewModel = ViewModelProviders.of(this, PassViewModelFactory(resources)).get(TBPassBottomSheetViewModel::class.java)
        viewModel = ViewModelProviders.of(this, PassesViewModelFactory(resources)).get(PassesViewModel::class.java)
        dynamicCouponViewModelV2 = ViewModelProvider(this, ViewModelProviderFactory(DynamicCouponViewModel::class) {
            DynamicCouponViewModel(DynamicCouponRepository(), buildDynamicCouponBundle())
        }).get(DynamicCouponViewModel::class.java)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is removed when the view is destroyed
     * and added again by the next onViewCreated. The list reaches submitPasses from updatedItems,
     * couponItems, getPagesLiveData and, on success, initAdapter.
     */
    private fun initViewModelObservers() {
        tbPassBottomSheetViewModel.updatedItems.observe(viewLifecycleOwner) { data ->
            submitPasses(data as MutableList<Any>)
        }
        tbPassBottomSheetViewModel.couponItems.observe(viewLifecycleOwner) {
            submitPasses(it as MutableList<Any>)
        }
        // true opens the coupon dialog and false dismisses it.
        tbPassBottomSheetViewModel.loadingLive.observe(viewLifecycleOwner) {
            if (it != null) {
                showDynamicCouponSheet(it)
            }
        }
        tbPassBottomSheetViewModel.errorMessageLive.observe(viewLifecycleOwner) {
            if (it != null) {
                showCouponMessage(it)
            }
        }
        tbPassBottomSheetViewModel.selectedPassLive.observe(viewLifecycleOwner) {
            if (it != null) {
                if (context != null) {
                    startPaymentForPass(it)
                }
            }
        }
        // Each emission sends five analytics events for the same list; the value must be an
        // ArrayList or the cast throws.
        tbPassBottomSheetViewModel.passListLive.observe(viewLifecycleOwner) {
            val passList = it as ArrayList<Any>
            trackCartItems(passList)
            trackPassListImpression(passList)
            trackPassListViewed(passList)
            trackPassCheckout(passList)
            trackPassPurchaseItems(passList)
        }
        // This is the main load path for the page.
        viewModel.pageDataResult.observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }
        viewModel.getPagesLiveData().observe(viewLifecycleOwner) {
            submitPasses(it)
        }
        // The values from this observer and the next two are handed to no-op functions and
        // discarded.
        viewModel.pendingObject.observe(viewLifecycleOwner) {
            onIgnoredResult(it)
        }
        viewModel.getLoadingLiveData().observe(viewLifecycleOwner) {
            onCouponStateIgnored(it)
        }
        viewModel.getErrorLiveData().observe(viewLifecycleOwner) {
            onLoadingIgnored(it)
        }
        // Needs a non-null pass and a BasePaymentActivity host.
        viewModel.tbPassBuyEvent.observe(viewLifecycleOwner) {
            if (it != null && activity is BasePaymentActivity) {
                startPaymentForPass(it)
            }
        }
        viewModel.valneTroBuyEvent.observe(viewLifecycleOwner) {
            onValneTroClicked(it)
        }
        viewModel.getValneTroCardLiveData().observe(viewLifecycleOwner) { item ->
            handleValneTroModule(item)
        }
        // A pass card click tracks add-to-cart and opens the pass bottom sheet.
        viewModel.getTbPassCardLiveData().observe(viewLifecycleOwner) { item ->
            onPassSelected(item)
        }
        viewModel.noticeOpened.observe(viewLifecycleOwner) {
            onNoticeIgnored(it)
        }
        viewModel.tbPassNoticeShown.observe(viewLifecycleOwner) {
            onAddMoreDaysNotice(it)
        }
        viewModel.valneTroNoticeShown.observe(viewLifecycleOwner) {
            onRenewPassNotice(it)
        }
        tbPassBottomSheetViewModel.selectedItem.observe(viewLifecycleOwner) {
            showPassDetails(it)
        }
        // Coupon list results feed the sheet view model's dynamic coupons, and apply results apply
        // the code.
        dynamicCouponViewModelV2.couponsResult.toRefreshable().observe(viewLifecycleOwner) {
            handleDynamicCouponResult(it)
        }
        dynamicCouponViewModelV2.applyResult.toRefreshable().observe(viewLifecycleOwner) {
            handleCouponResult(it)
        }
        // A true dismiss event removes the applied coupon.
        dynamicCouponViewModelV2.dismissEvent.toRefreshable().observe(viewLifecycleOwner) {
            if (it == true) {
                tbPassBottomSheetViewModel.removeCoupon()
            }
        }
    }

    private fun onCouponStateIgnored(isConstantState: Boolean?) = Unit

    private fun onLoadingIgnored(state: Boolean?) = Unit

    /**
     * Shows the no-network state, hides the other states and shows an error toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showView(view?.findViewById(UiIds.empty_state_no_network_container))
        ToastUtils.showErrorToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows the server-error state with a message derived from the throwable, then reports the
     * error to analytics.
     */
    private fun onServerError(throwable: Throwable) {
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        ViewUtils.showView(view?.findViewById(UiIds.empty_state_error_container))
        val msg = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showErrorToast(requireContext(), msg)
        postServerError(throwable)
    }

    /**
     * getFileLineNo is called from here, so its frame index resolves to this method and fileLineNo
     * records a line in postServerError. For an HttpException, a missing code becomes -1 and a
     * missing api becomes "". Other errors leave both unset.
     */
    private fun postServerError(throwable: Throwable) {
        val error = ErrorStateEventAttributes()
        error.screen = Analytics.getCurrentScreenName()
        error.errorMsg = NetworkUtils.getErrorMessage(context, throwable)
        error.fileLineNo = getFileLineNo()
        error.setConstantAttributes(requireContext())
        if (throwable is HttpException) {
            error.errorCode = RetrofitErrorHelper.getErrorCode(throwable) ?: -1
            error.api = RetrofitErrorHelper.getApi(throwable) ?: ""
        }
        postErrorEvent(error, throwable)
    }

    private fun retry() {
        fetchPasses()
    }

    /**
     * Hides the list as well, so only the progress container is visible while loading.
     */
    private fun showLoading() {
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoading()
            is RequestResult.Success<*> -> handleSuccessResult(result)
            is RequestResult.Error<*> -> handleErrorResult(result)
        }
    }

    /**
     * Connectivity is checked when the error arrives. A failure while a network is available, such
     * as a timeout, shows the server-error state; with no network, the no-network state is shown.
     */
    private fun handleErrorResult(error: RequestResult.Error<*>) {
        val throwable = error.throwable
        val hasNetwork = NetworkUtils.isNetworkAvailable(requireContext())
        if (hasNetwork) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    /**
     * The data must be an ArrayList. If the host implements DashboardActivityHelper, the first
     * TestPassNoticeItem's daysLeftToExpire is shown by the activity. The list, the view model
     * items and the buy button are then refreshed in that order.
     */
    private fun handleSuccessResult(result: RequestResult.Success<*>) {
        val hasDashboardHelper: Boolean = activity is DashboardActivityHelper
        if (hasDashboardHelper) {
            val items: ArrayList<Any> = result.data as ArrayList<Any>
            if (items.any { it is TestPassNoticeItem }) {
                // indexOf finds the position of that same first notice; for [pass, notice] it is
                // 1.
                val position = items.indexOf(items.first { it is TestPassNoticeItem })
                (activity as DashboardActivityHelper).showDaysLeftToExpire((items[position] as TestPassNoticeItem).daysLeftToExpire)
            }
        }
        binding.recyclerView.visibility = View.VISIBLE
        initAdapter(result.data)
        tbPassBottomSheetViewModel.setPassItems(result.data as MutableList<Any>)
        updateBuyButtonText()
        setupBuyButton()
        hideLoading()
        // The coupon from the arguments opens the prefilled dialog once and is then cleared.
        if (couponCode.isNotBlank()) {
            showDynamicCouponSheet(true, couponCode)
            couponCode = ""
        }

        // Dynamic coupons are fetched only when there is no pass_ids filter and the remote flag is
        // on, using the view model's passIdsText.
        if (passIds.isEmpty()) {
            val data = RemoteConfigHelper.getInstance().isPassDynamicCouponEnable
            if (data) {
                val params = tbPassBottomSheetViewModel.passIdsText
                dynamicCouponViewModelV2.fetchCoupons(params)
            }
        }
    }

    /**
     * The data must be a List, or the cast throws.
     */
    private fun initAdapter(data: Any?) {
        submitPasses(data as List<Any>)
    }

    /**
     * Any open sheet is dismissed and the stored test and course passes are cleared before the
     * page is requested again.
     */
    fun refreshPasses() {
        if (bottomSheetShown) {
            dismissBottomSheet()
        }
        AppPrefs.clearTestPasses()
        AppPrefs.clearCoursePasses()
        fetchPasses()
    }

    /**
     * Removes the coupon through the view model, then redraws the offer row in its not-applied
     * state.
     */
    fun resetOffer() {
        tbPassBottomSheetViewModel.removeCoupon()
        updateCouponOffer(false)
    }

    /**
     * Every list update also redraws the offer row and the buy button from the same data. This
     * must not run before initRV has set the adapter.
     */
    fun submitPasses(data: List<Any>) {
        // The adapter gets a fresh copy, so later changes to the caller's list do not alter the
        // list it holds.
        // After a payment the refetched page opens at its top, where the held pass's notice goes in.
        adapter.submitList(ArrayList(data)) { if (paid) binding.recyclerView.scrollToPosition(0).also { paid = false } }
        updateCouponOffer(tbPassBottomSheetViewModel.isCouponApplied)
        updateBuyButtonForPasses(data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        data: Bundle?
    ): View {
        // Called before onViewCreated, so the binding exists by the time init runs.
        binding = DataBindingUtil.inflate(inflater, R.layout.passes_fragment, container, false)
        return binding.root
    }

    /**
     * EventBus calls this on the main thread for TBPass posts while the fragment is registered
     * between onStart and onStop.
     */
    @Suppress("unused")
    fun onEventMainThread(tbPass: TBPass) {
        trackPassSelected(tbPass)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onViewCreated, so the toolbar setting survives recreation.
        outState.putBoolean("show_toolbar", showToolbar)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view brings a new RecyclerView, so initRV must add the decoration to it again.
        decorationAdded = false
    }

    /**
     * The flag makes the next list commit scroll to the top, then the page is requested again.
     */
    fun onPaymentSuccess() {
        paid = true
        fetchPasses()
    }

    override fun onResume() {
        super.onResume()
        // Records a "Pass" screen view on every resume.
        Analytics.trackScreenView(ScreenViewEvent("Pass"), context)
    }

    override fun onStart() {
        super.onStart()
        // Registers only when not already registered, so a repeated onStart does not register
        // twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, data: Bundle?) {
        super.onViewCreated(view, data)
        // Restored before init so configureToolbar sees the saved value. If the key is absent, the
        // value from newInstance is kept.
        if (data != null) showToolbar = data.getBoolean("show_toolbar", showToolbar)
        init()
        fetchPasses()
    }

    @Suppress("unused")
    fun onEventMainThread(couponDetailsEvent: CouponDetailsEvent) {
        trackCouponApplied(couponDetailsEvent)
    }

    private fun trackPassScreen() {
        Analytics.trackScreenView(ScreenViewEvent("Pass"), context)
    }
}
