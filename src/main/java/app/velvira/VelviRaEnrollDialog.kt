/*
 * Shows a course enrollment bottom sheet: it loads course data through the fragment-scoped
 * VelviRaViewModel and binds price, discount, offer countdown, EMI, referral and coupon views,
 * with detail rows in a RecyclerView. Loading and its results run loadCourse, then
 * velviRaLiveData, then handleResult, which fills items and the buy card. A coupon runs from
 * couponCodeApplyViewModel.result to the shared CouponSelectionViewModel, and a validity result
 * then overwrites product cost and EMIs after saving the pre-coupon values, which refreshPricing
 * restores. init must run after onCreateView has set binding. Buy clicks and BuyCourseEvent end in
 * startPaymentFlow on the host BasePaymentActivity.
 */
package app.velvira

import analyticsattributes.BuyCourseAttributes
import analyticsattributes.CourseBuyAttributes
import app.analytics.events.CourseInfo2
import app.analytics.events.EmiAvailabilityCheckedEventAttributes
import app.analytics.events.LessonUpdatedEvent
import app.analytics.events.TrackingEvent
import analyticsevents.BuyCourseAnalyticsEvent
import analyticsevents.BuyCourseClickedEvent
import analyticsevents.CourseSellingFeatureImagesEvent as CourseSellingFeatureImagesAnalyticEvent
import analyticsevents.EmiAvailabilityCheckedEvent
import events.InterestedInSelectCourseEvent
import events.InterestedInSkillCourseEvent
import events.ScreenViewEvent
import events.SelectScreenClickEvent
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.VelviRaEnrollDialogBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.VelviRaFeatureImagesAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.InterestedInSelectCourseAttributes
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.Product
import com.dornerio.tbapp.models.velviRa.BuyCourseEvent
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.models.velviRa.CurriculumDownloadClickEvent
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.RetrofitErrorHelper
import com.dornerio.tbapp.repo.repositories.CouponRepository
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.CouponAppliedSuccessfulDialog
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.ui.R as UiR
import app.coupon.viewmodel.CouponSelectionViewModel
import app.coupon.viewmodel.CouponViewModel
import coupon.apply.CouponApplyDialog
import app.ui.ext.toRefreshable
import app.events.Event2
import retrofit2.HttpException
import select.HappyStudentsViewHolder
import app.ui.util.OfferCountdown
import app.ui.util.ToastUtils
import de.greenrobot.event.EventBus
import app.ui.util.DownloadPermissions as DownloadHelper
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener as throttledClick
import app.viewmodelfactory.ViewModelProviderFactory
import java.util.Date

/**
 * Arguments are read once in init; startPaymentFlow casts the host activity to
 * BasePaymentActivity, so a payment can start only in such an activity.
 */
class VelviRaEnrollDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * The bundle keys readArguments looks for are courseResponse, courseId,
         * pre_filled_coupon_code, isSkilledCourse and from_screen; any key left out keeps its
         * field default.
         */
        fun newInstance(args: Bundle): VelviRaEnrollDialog {
            val instance = VelviRaEnrollDialog()
            instance.arguments = args
            return instance
        }
    }

    /**
     * Activity-scoped, so its couponCode outlives this sheet; refreshPricing and onDismissed reset
     * it, and markAppliedCoupons compares each listed coupon against it.
     */
    private lateinit var couponSharedViewModel: CouponSelectionViewModel
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * which is why init waits for onViewCreated.
     */
    lateinit var binding: VelviRaEnrollDialogBinding

    /**
     * Holds the loaded response and the saved pre-coupon price and EMI list that refreshPricing
     * and startPaymentFlow read back.
     */
    val velviRaViewModel: VelviRaViewModel by viewModels()

    /**
     * Created in initAdapter, before any data has loaded, so courseName and analyticsParams reach
     * it with their initial values "" and null.
     */
    private lateinit var adapter: VelviRaAdapter2

    /**
     * When present, loadCourse passes it to fetchEnrollDialogData instead of fetching by courseId
     * alone.
     */
    private var courseResponse: CourseResponse? = null
    /**
     * An explicit courseId argument wins over the product id taken from courseResponse, because
     * readArguments reads it second.
     */
    private var courseId: String = ""
    /**
     * Applied once in setupProductUi and then set to null, so the later rebinds from
     * refreshPricing do not send the same code again.
     */
    private var preFilledCouponCode: String? = null
    /**
     * Selects the header text, the buy-button labels and the product type and screen names sent
     * with analytics events.
     */
    private var isSkilledCourse: Boolean = false
    /**
     * Sent as the category or room value in the two interested-in events.
     */
    private var fromScreen: String = ""

    /**
     * Assigned only in handleVelviRaSuccess; showCouponDialog and hideAppliedCouponViews check
     * isInitialized first, while onBuyClick, trackApplyCouponClick and updateBuyButtonText read it
     * directly.
     */
    private lateinit var velviRaResponse: VelviRaResponse
    /**
     * Rebuilt from each successful response by buildAnalyticsParams.
     */
    private var analyticsParams: LessonUpdatedEvent? = null
    /**
     * Set when the offer countdown starts and cleared for each new response, so repeated binds of
     * the offer views start at most one countdown per response.
     */
    private var timerStarted = false

    /**
     * Set by the curriculum download event; courseName is also overwritten there and after each
     * load, and downloadFile passes its current value on.
     */
    private var curriculum: Curriculum? = null
    private var courseName: String = ""

    /**
     * Unfiltered rows of the last response, including every PricingDetailsData row; the adapter
     * only ever receives filtered or edited copies, so this list still holds the original pricing
     * rows when a coupon is cleared.
     */
    private val items = ArrayList<Any>()

    /**
     * The dialog made on the last open request; kept so that a call with state false can dismiss
     * it.
     */
    private var couponApplyDialog: CouponApplyDialog? = null

    /**
     * Activity-scoped and built by a factory with a CouponRepository; its result stream carries
     * the outcome of each applyCoupon call.
     */
    lateinit var couponCodeApplyViewModel: CouponViewModel

    /**
     * Kept in a field so onStop removes the same instance that onStart added.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { adjustBottomSheetHeight() }

    // ---------------------------------------------------------------------------------------------
    // region INIT
    // ---------------------------------------------------------------------------------------------

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // By this point onCreateView has set binding, which every init step touches.
        init()
    }

    /**
     * Order matters: readArguments must precede initAdapter and loadCourse, which both need
     * courseId; initViewModel must precede the observers and the adapter, which take the coupon
     * view models; and the observers are attached before loadCourse starts the request.
     */
    private fun init() {
        setInitialBuyText()
        readArguments()
        initViewModel()
        registerListeners()
        initViewModelObservers()
        updateVelviRaCta()
        initRV()
        initAdapter()
        initNetworkContainer()
        loadCourse()
        setupNewBatchButton()
    }

    private fun initAdapter() {
        adapter = VelviRaAdapter2(
            requireContext(),
            parentFragmentManager,
            courseId,
            courseName,
            couponCodeApplyViewModel,
            analyticsParams,
            couponSharedViewModel
        )
        binding.courseDetailsRV.adapter = adapter
        // init runs once per onViewCreated on a freshly inflated binding, so the decoration is
        // added once per RecyclerView.
        binding.courseDetailsRV.addItemDecoration(FeatureItemOffsetDecoration())
    }

    private fun initNetworkContainer() {
        // Both retry buttons reload through loadCourse, which picks the same source as the first
        // load did.
        binding.noNetworkRespCont.layoutRetry.setOnClickListener { retry() }
        binding.errorStateRespCont.layoutRetry.setOnClickListener { retry() }
    }

    private fun initRV() {
        binding.courseDetailsRV.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    private fun initViewModel() {
        // Activity scope lets these view models share coupon state with CouponApplyDialog and
        // other screens. velviRaViewModel is scoped to this fragment.
        couponSharedViewModel = ViewModelProvider(requireActivity()).get(CouponSelectionViewModel::class.java)

        couponCodeApplyViewModel = ViewModelProvider(
            requireActivity(),
            ViewModelProviderFactory(CouponViewModel::class) { CouponViewModel(CouponRepository()) }
        ).get(CouponViewModel::class.java)
    }

    private fun initViewModelObservers() {
        // Emits Loading, Success and Error for the course data, all routed through handleResult.
        velviRaViewModel.velviRaLiveData.observe(viewLifecycleOwner) {
            onVelviRaResult(it)
        }

        // Each emission here runs the reset path that reverts the price and coupon views.
        couponSharedViewModel.getClearedResponseLiveData().observe(viewLifecycleOwner) {
            onCouponCodeApplied(it)
        }

        // Each coupon response is passed on to selectCourseCoupon for this course id.
        couponSharedViewModel.getCouponResponseLiveData().toRefreshable().observe(viewLifecycleOwner) {
            onCouponCodeResponseObserved(it)
        }

        // This observer is tied to the view lifecycle, like the others.
        // getContentIfNotHandled delivers each validity result once, even across several
        // observers. The CouponDetailsEvent carries 1 for a valid code and 0 for an invalid one.
        couponSharedViewModel.discountResult.observe(viewLifecycleOwner) {
            onCouponValidityResult(it)
        }

        // Carries the results of applyCoupon calls, such as the one for a pre-filled code in
        // setupProductUi.
        couponCodeApplyViewModel.result.toRefreshable().observe(viewLifecycleOwner) {
            onCouponCodeResult(it)
        }
    }

    private fun registerListeners() {
        // The tick clears coupon state in both view models but leaves the sheet open.
        binding.buyCourseInclude.tick.setOnClickListener { onDismissed() }
        // Always opens the coupon dialog; the dismiss branch of showCouponDialog is not reached
        // from here.
        binding.buyCourseInclude.couponCode.setOnClickListener { showCouponDialog(true) }
        val couponCodeTv = binding.buyCourseInclude.couponCode
        // OR keeps the paint flags already set and adds the underline.
        couponCodeTv.paintFlags = couponCodeTv.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    // Event handler for coupon-apply result (RequestResult wrapper)
    private fun onCouponCodeResult(it: RequestResult<Any>) {
        handleCouponCodeResult(it)
    }

    // Event handler for coupon validation result
    private fun onCouponValidityResult(it: Event2<Pair<Boolean, CouponData?>>) {
        // getContentIfNotHandled returns null once the content has been read, so a result is acted
        // on once; a valid result whose CouponData is null still posts status 1 but changes no
        // pricing.
        it.getContentIfNotHandled()?.let { result ->
            if (result.first) {
                result.second?.let(::onGetCheckCouponValidityResponse)
                CouponDetailsEvent(couponSharedViewModel.couponCode, 1).also { event ->
                    EventBus.getDefault().post(event)
                }
            } else {
                Toast.makeText(context?.applicationContext, "Not valid", Toast.LENGTH_SHORT).show()
                CouponDetailsEvent(couponSharedViewModel.couponCode, 0).also { event ->
                    EventBus.getDefault().post(event)
                }
            }
        }
    }

    // Event handler for coupon code response
    private fun onCouponCodeResponseObserved(couponCodeResponse: CouponCodeResponse?) {
        onGetCouponCodeResponse(couponCodeResponse)
    }

    // Event handler when a coupon code was applied
    private fun onCouponCodeApplied(courseResponse: CouponCodeResponse?) {
        // Reset order: restore the coupon entry views, then refreshPricing puts back the
        // pre-coupon price and clears couponCode, so markAppliedCoupons marks every coupon whose
        // code differs from "" as not applied. Because items still holds the original rows, the
        // submitted list is the same one shown after the first load, and the coupon pricing row
        // disappears.
        hideAppliedCouponViews()
        refreshPricing()
        markAppliedCoupons(items)
        adapter.submitList(removeUnappliedPricing(items.toMutableList()))
    }

    private fun removeUnappliedPricing(toMutableList: MutableList<Any>): MutableList<Any> {
        // Removes at most one row: the unapplied PricingDetailsData found last in the scan.
        // Example: [header, pricing(applied=false), faq] becomes [header, faq], while a list with
        // only applied pricing rows comes back unchanged.
        var unappliedPricingIndex: Int = -1

        toMutableList.forEach { i ->
            if (i is PricingDetailsData) {
                if (i.isCouponApplied.not()) {
                    unappliedPricingIndex = toMutableList.indexOf(i)
                }
            }
        }

        // -1 means no unapplied pricing row was found.
        if (unappliedPricingIndex != -1) {
            toMutableList.removeAt(unappliedPricingIndex)
        }

        return toMutableList
    }

    // Event handler for course selling data result
    private fun onVelviRaResult(it: RequestResult<Any>) {
        handleResult(it)
    }

    /**
     * Sets isApplied on every coupon in each DynamicCouponList by comparing its code with the
     * shared couponCode; the list copies given to the adapter hold the same coupon objects, so the
     * flags reach the shown rows too.
     */
    private fun markAppliedCoupons(items: ArrayList<Any>) {
        items.forEach {
            if (it is DynamicCouponList) {
                it.couponList.forEach { c ->
                    c.isApplied = c.code == couponSharedViewModel.couponCode
                }
            }
        }
    }

    /**
     * Keys are read in a fixed order, so a courseId argument replaces the id from courseResponse;
     * for example, product id "A" with courseId "B" leaves courseId as "B".
     */
    private fun readArguments() {
        if (arguments != null) {
            if (arguments!!.containsKey("courseResponse")) {
                courseResponse = arguments!!.getParcelable("courseResponse")
                // If the response has no product id, the earlier value (initially "") is kept.
                courseId = courseResponse?.data?.product?.id ?: courseId
            }
            if (arguments!!.containsKey("courseId")) {
                courseId = arguments!!.getString("courseId", "")
            }
            if (arguments!!.containsKey("pre_filled_coupon_code")) {
                arguments?.getString("pre_filled_coupon_code", "")?.let { preFilledCouponCode = it }
            }
            if (arguments!!.containsKey("isSkilledCourse")) {
                isSkilledCourse = arguments!!.getBoolean("isSkilledCourse")
            }

            if (arguments!!.containsKey("from_screen")) {
                fromScreen = arguments!!.getString("from_screen", "")
            }
        }
    }

    private fun updateVelviRaCta() {
        // The skill title comes from a string resource; the other branch sets a fixed literal.
        if (isSkilledCourse) {
            binding.velviRaHeaderTV.text = getString(R.string.skill_academy_title)
        } else {
            binding.velviRaHeaderTV.text = "Testbook Select"
        }
        // Dismissing the dialog runs onDismiss, which clears coupon state.
        binding.closeDialog.setOnClickListener { onCloseClick(it) }
    }

    private fun setupNewBatchButton() {
        // Throttled; it does nothing until a response with a product id is loaded, and then shows
        // the fragment from HappyStudentsViewHolder.newInstance for that id and closes this sheet.
        binding.expiredCourseLayout.newBatchMb.throttledClick {
            velviRaViewModel.velviRaResponse?.courseResponse?.data?.product?.id?.let {
                HappyStudentsViewHolder.newInstance(it).show(parentFragmentManager, "NewBatchRequest")
                dismiss()
            }
        }
    }

    fun requestStoragePermission() {
        DownloadHelper.requestStoragePermission(requireContext())
    }

    fun requestNotificationPermission() {
        DownloadHelper.requestNotificationPermission(requireContext())
    }
    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region COURSE LOAD
    // ---------------------------------------------------------------------------------------------
    private fun loadCourse() {
        // courseResponse takes priority; with no response and an empty courseId nothing is
        // requested, so no loading, content or error state is shown.
        if (courseResponse != null) {
            velviRaViewModel.fetchEnrollDialogData(courseId, courseResponse!!)
        } else if (!TextUtils.isEmpty(courseId)) {
            velviRaViewModel.fetchVelviRaResponse(courseId, true)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region REQUEST HANDLING
    // ---------------------------------------------------------------------------------------------
    private fun handleResult(result: RequestResult<Any>) {
        // Maps each request state to the loading, content or error views.
        when (result) {
            is RequestResult.Loading -> showLoadingState()

            is RequestResult.Success -> handleVelviRaSuccess(result)

            is RequestResult.Error -> handleErrorResult(result)
        }
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun handleErrorResult(result: RequestResult.Error<*>) {
        val error = result.error
        // Connectivity is checked at the time of the error: with a network, any error is shown as
        // a server error and reported to analytics; without one, the no-network panel is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(error)
        } else {
            onNetworkError(error)
        }
    }

    private fun handleVelviRaSuccess(result: RequestResult.Success<*>) {
        // Loading is hidden even when the data is not a VelviRaResponse; refreshPricing still runs
        // and returns early if the view model holds no response.
        hideLoading()
        val response = result.data
        if (response is VelviRaResponse) {
            velviRaResponse = response
            // New data may bring a new offer, so the countdown may start again.
            timerStarted = false

            val product = response.courseResponse.data.product
            // Runs before the rows are replaced; it binds the buy card and may send a pre-filled
            // coupon code.
            setupProductUi(product = product, referral = response.courseResponse.data?.referInformationItem)
            items.clear()
            // Rows are replaced, not appended, so a reload does not duplicate rows.
            items.addAll(response.itemList as ArrayList<Any>)
            // The adapter gets a filtered copy, and items stays complete.
            adapter.submitList(removeUnappliedPricing(items.toMutableList()) as ArrayList<Any>)

            // Built after the adapter already exists, so only code that reads this field later
            // sees the value.
            analyticsParams = buildAnalyticsParams(velviRaResponse)
            velviRaResponse.courseResponse?.data?.product?.titles?.let { courseName = it }
        }
        // refreshPricing calls setupProductUi again, so each success binds the buy card twice;
        // timerStarted and the cleared preFilledCouponCode stop the second bind from restarting
        // the countdown or reapplying the coupon.
        refreshPricing()
    }

    /**
     * Called on every global layout pass while started; state 3 is
     * BottomSheetBehavior.STATE_EXPANDED, and setting the peek height to the sheet's current
     * height keeps it at full size.
     */
    private fun adjustBottomSheetHeight() {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet
        )

        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        behavior.setState(3)
        behavior.setPeekHeight(bottomSheet.height)
        bottomSheet.setBackgroundResource(android.R.color.transparent)
    }

    private fun setupProductUi(product: Product, referral: ReferInformationItem?) {

        // The coupon-applied hat is hidden on every bind; bindBuyButtonFreeCoupon shows it again
        // after a valid coupon.
        binding.buyCourseInclude.cardView.visibility = View.VISIBLE

        view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.coupon_applied_hat_include)?.visibility = View.GONE

        bindPriceViews(product)
        setBuyButtonListener()
        bindBuyButton(product)
        if (referral != null) {
            bindReferral(referral)
        }

        // pre-applied coupon check
        if (!preFilledCouponCode.isNullOrEmpty()) {
            // Cleared before the call so a re-entrant or later bind cannot send the same code
            // twice; the item type is "course".
            val code = preFilledCouponCode!!
            preFilledCouponCode = null
            couponCodeApplyViewModel.applyCoupon(code, courseId, "course")
        }
    }

    private fun bindPriceViews(product: Product) {
        // Each binder reads only the product, except bindOfferTimer and bindValidity, which also
        // read the view model's response.
        bindDiscountPercent(product)
        bindOfferTimer(product)
        bindValidity(product)
        bindPriceText(product)
    }

    private fun bindReferral(referral: ReferInformationItem) {
        binding.buyCourseInclude.referralLayout.visibility = View.VISIBLE
        // The {name} and {discount} placeholders in the resource are replaced with the referral's
        // values.
        var resp = resources.getString(R.string.hurray_referral_message)
        resp = resp.replace("{name}", referral.name.toString())

        resp = resp.replace("{discount}", referral.discount.toString())

        binding.buyCourseInclude.referralText.text = resp
    }

    private fun bindDiscountPercent(product: Product) {
        // Integer costs are subtracted, then divided as a double. Example: oldCost 999, cost 666
        // gives 333 / 999.0 × 100 = 33.3, shown as "33% OFF". An oldCost of 0 gives NaN or
        // negative infinity, whose toInt is not above 0, so the label is hidden.
        val percent: Int = (((product.oldCost.toInt() - product.cost.toInt()) / product.oldCost.toDouble()) * 100).toInt()
        val percentDiscountTv = binding.buyCourseInclude.buyCourseInfoHatInclude.percentOfTv

        if (percent > 0) {
            percentDiscountTv.visibility = View.VISIBLE
            percentDiscountTv.text = percent.toString() + "% OFF"
        } else {
            percentDiscountTv.visibility = View.GONE
        }
    }

    private fun bindOfferTimer(product: Product) {
        val watchIv = binding.buyCourseInclude.buyCourseInfoHatInclude.watchIv
        val offerTimeTv = binding.buyCourseInclude.buyCourseInfoHatInclude.offerTimeTv
        // Offer and server time come from the view model's response, not from the product passed
        // in.
        val offer = velviRaViewModel.velviRaResponse?.courseResponse?.data?.offers
        val curTime = velviRaViewModel.velviRaResponse?.courseResponse?.curTime

        // If the server time or either offer time is missing, the watch icon, the timer text and
        // the whole info hat are hidden.
        if (curTime.isNullOrEmpty() || offer?.offerStartTime.isNullOrEmpty() || offer?.offerEndTime.isNullOrEmpty()) {
            watchIv.visibility = View.GONE
            offerTimeTv.visibility = View.GONE
            view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.buy_course_info_hat_include)?.visibility = View.GONE
            return
        }

        val curTimeD = DateUtils3.parseServerTime(curTime)
        val offerStartTime = DateUtils3.parseServerTime(offer?.offerStartTime)

        // hide the offer timer until the offer has started
        if (offer == null || TextUtils.isEmpty(offer._id) || curTimeD == null || offerStartTime == null || curTimeD <= offerStartTime) {
            // Equal times count as not started; an empty offer id, or a time that does not parse,
            // also hides the timer.
            watchIv.visibility = View.GONE
            offerTimeTv.visibility = View.GONE
            view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.buy_course_info_hat_include)?.visibility = View.GONE
            return
        }

        watchIv.visibility = View.VISIBLE
        offerTimeTv.visibility = View.VISIBLE
        // Parsed only when the timer is shown; if the end time does not parse, the views stay
        // visible and no countdown starts.
        val offerEndTime = DateUtils3.parseServerTime(offer.offerEndTime)
        view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.buy_course_info_hat_include)?.visibility = View.VISIBLE

        // timerStarted lets the countdown start once per loaded response, even though
        // refreshPricing rebinds this view again and again. handleVelviRaSuccess resets it
        // so fresh data restarts the timer.
        if (offerEndTime != null && !timerStarted) {
            timerStarted = true
            OfferCountdown().startCountdown(offerTimeTv, offerEndTime, curTimeD)
        }
    }

    private fun bindPriceText(product: Product) {
        val costTv = binding.buyCourseInclude.offerPriceTv
        val oldCostTv = binding.buyCourseInclude.oldCostTv
        val emiButton = binding.buyCourseInclude.emiButton

        // Example: a cost of 750 shows "₹750" with no space, while the old cost below is written
        // with a space after the sign.
        costTv.text = "\u20B9" + product.cost.toInt() // &#x20B9;

        /**
         * add a strikethrough in old cost textview
         * use paintflags and use bitwise OR to keep the existing paint flags of the textview
         */
        if (product.oldCost.toInt() > product.cost.toInt()) {
            // The struck-through old cost is set only when it is strictly above the current cost.
            oldCostTv.text = "\u20B9 " + product.oldCost
            oldCostTv.paintFlags = oldCostTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // Shown only for a non-empty EMI list and a non-zero cost. Example: plans with
        // raisePercentage 0 and 5 give the no-cost label, while 3 and 5 give the plain label.
        if (!product.emis.isNullOrEmpty() && product.cost != 0) {
            emiButton.visibility = View.VISIBLE
            var hasNoCostEmi = false

            product.emis.forEach { emi ->
                if (emi.raisePercentage <= 0) {
                    hasNoCostEmi = true
                }
            }

            emiButton.setText(if (hasNoCostEmi) R.string.no_cost_emi_available else R.string.emi_available)
            // Opens the EMI options sheet for the current product.
            emiButton.setOnClickListener { onEmiClick(product, it) }
        } else {
            emiButton.visibility = View.GONE
        }

    }

    private fun bindValidity(product: Product) {
        val validityTv = binding.buyCourseInclude.validityTv
        val availTime = DateUtils3.parseServerTime(product.availTill)

        DateUtils2.getTimeDifference(Date(), availTime!!)
        // The validity text is the response's label, not a value computed here from availTill.
        validityTv.text = this.velviRaViewModel.velviRaResponse?.label
        validityTv.visibility = View.VISIBLE
    }

    private fun setBuyButtonListener() {
        val buyText = binding.buyCourseInclude.buyCourseTv
        // Set on each bind; each call replaces the previous click listener.
        buyText.setOnClickListener { onBuyClick(buyText, it) }
    }

    /**
     * Sends four analytics calls in order and then starts payment through reloadEmiOptions.
     */
    private fun onBuyClick(buyText: MaterialButton, view: View) {
        if (isSkilledCourse) {
            trackInterestedEventSkill(velviRaResponse)
        } else {
            trackInterestedEvent(velviRaResponse)
        }
        trackBuyCourseAnalytics(velviRaResponse)
        trackBuyCourseEvent(this.velviRaResponse.courseResponse)
        val product = this.velviRaResponse.courseResponse.data.product
        trackPaymentStart(product, "SelectVelviRaPaymentGateway", buyText.text.toString())

        reloadEmiOptions()
    }

    private fun reloadEmiOptions() {
        // Does nothing without a loaded response. Otherwise it resets isSelected on copies of
        // every EMI, stores them back on the view model's product and starts payment with that
        // course response.
        val result = velviRaViewModel.velviRaResponse ?: return

        result.courseResponse?.apply {
            val emis = ArrayList<Emi>()
            data?.product?.emis?.forEach {
                emis.add(it.copy(isSelected = false))
            }
            data?.product?.emis = emis
            startPaymentFlow(this)
        }
    }

    private fun onEmiClick(product: Product, view: View) {
        val bundle = Bundle().apply {
            // The course response passed on may already carry coupon-adjusted cost and EMIs, since
            // onGetCheckCouponValidityResponse writes them into the same object.
            putParcelable("courseResponse", velviRaViewModel.velviRaResponse?.courseResponse)
        }

        // Shown in childFragmentManager, so the EMI sheet is a child of this sheet.
        EmiOptionsBottomSheet.newInstance(bundle).show(childFragmentManager, "EmiOptions")
        trackPaymentStart(product, "SelectVelviRaPaymentGateway", binding.buyCourseInclude.emiButton.text.toString())
        trackPaymentGatewayOpen(product)
    }

    private fun showLoading() {
        // Only the progress view stays visible; both error panels and the list are hidden.
        binding.loadingContainer.progress.visibility = View.VISIBLE
        binding.noNetworkRespCont.respCont.visibility = View.GONE
        binding.errorStateRespCont.respCont.visibility = View.GONE
        binding.courseDetailsRV.visibility = View.GONE

    }

    private fun hideLoading() {
        // The opposite of showLoading: only the list stays visible.
        binding.loadingContainer.progress.visibility = View.GONE
        binding.noNetworkRespCont.respCont.visibility = View.GONE
        binding.errorStateRespCont.respCont.visibility = View.GONE
        binding.courseDetailsRV.visibility = View.VISIBLE
    }

    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()
        // Shows the no-network panel with a fade-in and a toast; the list keeps whatever
        // visibility it had.
        binding.noNetworkRespCont.respCont.visibility = View.VISIBLE
        binding.errorStateRespCont.respCont.visibility = View.GONE
        binding.loadingContainer.progress.visibility = View.GONE
        ViewUtils.fadeIn(binding.noNetworkRespCont.respCont)
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(error: Throwable) {
        error.printStackTrace()
        // Shows the server error panel and a toast with the error message, then reports the error.
        binding.errorStateRespCont.respCont.visibility = View.VISIBLE
        binding.noNetworkRespCont.respCont.visibility = View.GONE
        binding.loadingContainer.progress.visibility = View.GONE
        ViewUtils.fadeIn(binding.errorStateRespCont.respCont)
        ToastUtils.showToast(requireContext(), NetworkUtils.getErrorMessage(requireContext(), error))
        postServerError(error)
    }

    private fun postServerError(error: Throwable) {
        // Collects the screen, error message, call-site string and constant attributes; the
        // HTTP-only fields are added below.
        val errorEvent = ErrorStateEventAttributes()

        errorEvent.screen = Analytics.getCurrentScreenName()
        errorEvent.errorMsg = NetworkUtils.getErrorMessage(context, error)
        errorEvent.fileLineNo = getFileLineNo()
        errorEvent.setConstantAttributes(requireContext())

        // An error code and API path are added only for HTTP errors, with -1 and "" when they
        // cannot be read. The event is forwarded only when the parent fragment is a
        // VelviRaFragment.
        if (error is HttpException) {
            val retrofitErrorResult = RetrofitErrorHelper.getErrorCode(error)
            errorEvent.errorCode = retrofitErrorResult ?: -1
            val api = RetrofitErrorHelper.getApiPath(error)
            errorEvent.api = api ?: ""
        }

        if (parentFragment is VelviRaFragment) {
            (parentFragment as VelviRaFragment).postErrorEvent(errorEvent, error)
        }
    }

    /**
     * Each of the three stackTrace reads builds a fresh trace from the same call depth, so all
     * three read the same frame 3.
     */
    private fun getFileLineNo(): String {
        // Frame 3 of the current stack is read. The package part of the class name is dropped, so
        // "a.b.Foo" becomes "Foo", and the result has the form "Foo.method():line".
        val fullClassName = Thread.currentThread().stackTrace[3].className
        val className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1)
        val methodName = Thread.currentThread().stackTrace[3].methodName
        val lineNumber = Thread.currentThread().stackTrace[3].lineNumber

        return "$className.$methodName():$lineNumber"
    }

    private fun retry() {
        // Reuses loadCourse, so a retry with neither a courseResponse nor a courseId requests
        // nothing.
        loadCourse()
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region DYNAMIC
    // ---------------------------------------------------------------------------------------------

    private fun showCouponDialog(state: Boolean) {
        // Nothing happens before course data has loaded. This also guarantees
        // velviRaResponse for trackApplyCouponClick, which runs on both branches.
        if (!::velviRaResponse.isInitialized) return

        // getPaymentParams always sets _for, itemType and itemId, so the three !! lookups find
        // values.
        if (state && context != null) {
            val params = this.getPaymentParams()

            val dynamicCouponBundle = Bundle()
            val args = DynamicCouponBundle(params["_for"]!!, params["itemType"]!!, params["itemId"]!!, isSkilledCourse)

            // Limits the coupon dialog to this course's id.
            args.predefinedProductIds = this.courseId

            dynamicCouponBundle.putParcelable("bundle", args)

            // A new dialog is created on each open request and shown with an empty tag.
            couponApplyDialog = CouponApplyDialog.newInstance(dynamicCouponBundle, couponCodeApplyViewModel)

            if (!couponApplyDialog!!.isAdded) {
                couponApplyDialog!!.show(parentFragmentManager, "")
            }
        } else {
            // The dismiss branch closes the last dialog only if it is still added.
            if (context != null && couponApplyDialog != null) {
                if (couponApplyDialog!!.isAdded) {
                    couponApplyDialog!!.dismiss()
                }
            }
        }
        // Runs on both branches, after the dialog is shown or dismissed.
        trackApplyCouponClick()
    }

    private fun handleCouponCodeResult(result: RequestResult<Any>) {
        // Loading is ignored; a success hands the response to the shared model, and an error shows
        // its message.
        when (result) {
            is RequestResult.Loading -> doNothing()

            is RequestResult.Success -> {
                // The success data is cast to CouponCodeResponse before it is handed on.
                submitCouponCode(result.data as CouponCodeResponse)
            }

            is RequestResult.Error -> showCouponError(result.error)
        }
    }

    private fun submitCouponCode(couponCodeResponse: CouponCodeResponse) {
        // The only place here that gives a coupon response to the shared model; the
        // getCouponResponseLiveData observer passes responses on to selectCourseCoupon.
        couponSharedViewModel.setCouponResponse(couponCodeResponse)
    }

    private fun doNothing() {
    }

    private fun showCouponError(error: Throwable) {
        // The adapter may not exist yet if this arrives during init, so the redraw of every row is
        // skipped in that case.
        ToastUtils.showToast(requireContext(), error.localizedMessage)
        if (::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region COUPON
    // ---------------------------------------------------------------------------------------------

    private fun refreshPricing() {
        // Reverts the buy card to the pre-coupon state. Example: cost 750 is saved when coupon A
        // makes it 600; here cost goes back to 750, couponCode is cleared on both the response and
        // the shared model, and setupProductUi rebinds. When enrollment is over, the closed layout
        // is shown instead.
        val state = velviRaViewModel.velviRaResponse ?: return

        if (state.isEnrollmentOver) {
            showEnrollmentClosed(state.courseResponse.data.product.classProperties.classType.lastEnrollmentDate)
            return
        }

        val product = state.courseResponse.data?.product ?: return

        // revert coupon applied for course selling object
        if (!TextUtils.isEmpty(couponSharedViewModel.couponCode)) {
            state.courseResponse.couponCode = ""
            couponSharedViewModel.couponCode = ""
        }

        // price when new coupon was not applied
        velviRaViewModel.getPriceWithoutCoupon()?.let { product.cost = it.toInt() }

        // emis where already raised price is removed because of new coupon
        velviRaViewModel.getEmisWithoutCoupon()?.let { product.emis = it }

        setupProductUi(product, state.courseResponse.data?.referInformationItem)
    }

    /**
     * Hides the buy card and the bottom bar and fills {date} in the closed text. The explore link
     * posts the string "ExploreScreen" on EventBus and finishes the host activity.
     */
    private fun showEnrollmentClosed(lastEnrollmentDate: String) {
        binding.buyCourseInclude.cardView.visibility = View.GONE
        binding.expiredCourseLayout.container.visibility = View.VISIBLE
        binding.expiredCourseLayout.enrollmentClosedTv.text = requireContext().getString(R.string.enrollment_closed_on).run {
            replace("{date}", DateUtils2.formatDate(lastEnrollmentDate)!!, false)
        }
        binding.bottomBar.isEnabled = false
        binding.bottomBar.visibility = View.GONE
        binding.expiredCourseLayout.exploreCoursesTv.throttledClick {
            EventBus.getDefault().post("ExploreScreen")
            activity?.finish()
        }
    }

    /**
     * Fixed values for the coupon dialog bundle; only itemId depends on the course.
     */
    private fun getPaymentParams(): Map<String, String> {
        return mutableMapOf<String, String>().also {
            it["_for"] = "select"
            it["itemType"] = "Select"
            it["itemId"] = courseId
        }
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region POST-EVENT
    // ---------------------------------------------------------------------------------------------

    override fun onStart() {
        super.onStart()
        // A layout listener is added on every start, removed on stop, and re-runs
        // adjustBottomSheetHeight on each layout pass of the view.
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
        // Registered on each start and unregistered on each stop, so the onEventMainThread methods
        // receive events only while the sheet is started, on the main thread.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        EventBus.getDefault().unregister(this)
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region EVENT
    // ---------------------------------------------------------------------------------------------

    fun onEventMainThread(curriculumDownloadClickEvent: CurriculumDownloadClickEvent) {
        // The event's courseName replaces the loaded one and is later used by downloadFile; the
        // download starts only when both the url and the file name are present.
        curriculum = curriculumDownloadClickEvent.curriculum
        courseName = curriculumDownloadClickEvent.courseName

        val fileName = curriculum?.downloadFileName
        val url = curriculum?.url
        if (url != null && fileName != null) {
            with(StoragePermissionHelper) { downloadWithPermission(url, fileName) }
        }
    }

    fun onEventMainThread(buyCourseEvent: BuyCourseEvent) {
        // Starts payment as the buy button does, but without sending the buy analytics.
        reloadEmiOptions()
    }

    private fun onGetCouponCodeResponse(couponCodeResponse: CouponCodeResponse?) {
        // A null response is ignored; otherwise the coupon is selected for this course id.
        couponCodeResponse?.let {
            couponSharedViewModel.selectCourseCoupon(courseId, it)
        }
    }

    private fun onGetCheckCouponValidityResponse(response: CouponData) {
        // Applies a validated coupon. The pre-coupon cost and EMIs are saved only the first time,
        // so after coupon A (750 to 600) and then coupon B (to 500), clearing restores 750 and not
        // 600.
        showCouponAppliedOnUi(response)

        // update the price when coupon was applied
        val product = velviRaViewModel.velviRaResponse?.courseResponse?.data?.product
        // The coupon code is written onto the shared course response, the object that payment
        // later receives.
        velviRaViewModel.velviRaResponse?.courseResponse?.couponCode = couponSharedViewModel.couponCode

        product?.also { prod ->
            // setting the default price when no coupon was applied
            if (velviRaViewModel.getPriceWithoutCoupon() == null) {
                velviRaViewModel.setPriceWithoutCoupon(prod.cost)
            }
            if (velviRaViewModel.getEmisWithoutCoupon() == null) {
                velviRaViewModel.setEmisWithoutCoupon(prod.emis)
            }
            // setting the updations from coupon
            prod.cost = response.cost
            prod.emis = response.emis

            bindDiscountPercent(prod)
        }

        // Example: a coupon cost of 500 replaces {amount} with "500".
        binding.buyCourseInclude.offerPriceTv.text = getString(R.string.rupee_amount_nospace).replace("{amount}", response.cost.toString())

        // Runs after updateBuyButtonText, so the coupon's EMI list decides the final visibility
        // even when that method hid the button for a free coupon.
        if (response.emis.isNullOrEmpty()) {
            binding.buyCourseInclude.emiButton.visibility = View.GONE
        } else {
            binding.buyCourseInclude.emiButton.visibility = View.VISIBLE
        }

        // update the pricing details for new coupon
        val pricingDetailsData = PricingDetailsData(true, product?.oldCost, response.cost.toInt())

        // Shows the savings banner for the product, whose cost now holds the coupon price.
        product?.also { bindBuyButtonFreeCoupon(it) }

        velviRaViewModel.velviRaResponse?.courseResponse?.data?.product?.emis = response.emis

        updatePricingDetails(pricingDetailsData)
    }

    // Swaps the pricing row in the list for the coupon-applied pricing
    private fun updatePricingDetails(pricingDetailsData: PricingDetailsData) {
        // Edits a copy: the PricingDetailsData row found last is swapped for the coupon row at the
        // same index, while items keeps the original row for a later reset.
        val list = items.toMutableList()
        var pricingIndex = -1

        list.forEach { item ->
            if (item is PricingDetailsData) {
                pricingIndex = list.indexOf(item)
            }
        }

        if (pricingIndex != -1) {
            list.removeAt(pricingIndex)
            list.add(pricingIndex, pricingDetailsData)
        }

        // Run on items, but the copy holds the same coupon objects, so the flags show in the
        // submitted list.
        markAppliedCoupons(items)
        // The scroll runs once the submitted list is in place, bringing the pricing row into view.
        adapter.submitList(list) {
            binding.courseDetailsRV.scrollToPosition(pricingIndex)
        }
    }

    private fun hideAppliedCouponViews() {
        // Undoes showCouponAppliedOnUi and bindBuyButtonFreeCoupon: the info hat is the alignment
        // target again, the referral is shown if the response has one, the coupon entry and offer
        // tag return, and the applied hat is hidden.
        val buyCourseInfoHat = view?.findViewById<View>(UiR.id.buy_course_include)!!
            .findViewById<View>(UiR.id.buy_course_info_hat_include)
        (binding.buyCourseInclude.include16.layoutParams as RelativeLayout.LayoutParams)
            .addRule(RelativeLayout.ALIGN_BOTTOM, buyCourseInfoHat.id)

        if (::velviRaResponse.isInitialized) {
            if (velviRaResponse.courseResponse.data.referInformationItem != null) {
                binding.buyCourseInclude.referralLayout.visibility = View.VISIBLE
            }
        }

        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.text = RemoteConfigHelper.getInstance().getMoreOffersText()

        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.visibility = View.VISIBLE
        binding.buyCourseInclude.tick.visibility = View.GONE
        binding.buyCourseInclude.couponCode.visibility = View.VISIBLE
        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.text = RemoteConfigHelper.getInstance().getCouponCodeText()
        view?.findViewById<ImageView>(UiR.id.tick_iv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(UiR.id.tick_iv)?.setImageResource(R.drawable.ic_offer_tag)

        view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.coupon_applied_hat_include)?.visibility = View.GONE
    }

    private fun showCouponAppliedOnUi(response: CouponData) {
        // The referral is hidden while a coupon is shown; hideAppliedCouponViews shows it again.
        if (binding.buyCourseInclude.referralLayout.visibility == View.VISIBLE) {
            binding.buyCourseInclude.referralLayout.visibility = View.GONE
        }

        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(UiR.id.more_offer_tv)?.text = RemoteConfigHelper.getInstance().getMoreOffersAppliedText()

        // coupon code
        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(UiR.id.coupon_code_tv)?.text = getString(R.string.offer_applied)

        binding.buyCourseInclude.tick.visibility = View.VISIBLE
        binding.buyCourseInclude.couponCode.visibility = View.GONE

        view?.findViewById<ImageView>(UiR.id.tick_iv)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(UiR.id.tick_iv)?.setImageResource(R.drawable.ic_green_tick)

        updateBuyButtonText(response)
    }

    private fun updateBuyButtonText(response: CouponData) {
        // Savings are the old cost minus the coupon cost; for example, 1000 and 600 show 400 in
        // the success dialog.
        val cost = velviRaResponse.courseResponse.data.product.oldCost
        val couponResponseCost = response.cost

        // A coupon cost of 0 switches to the free label and hides EMI; any other cost uses the buy
        // label for the course type.
        if (couponResponseCost == 0) {
            binding.buyCourseInclude.buyCourseTv.text = getString(R.string.enroll_for_free)
            binding.buyCourseInclude.emiButton.visibility = View.GONE
        } else {
            if (isSkilledCourse) {
                binding.buyCourseInclude.buyCourseTv.text = getString(R.string.buy_program)
            } else {
                binding.buyCourseInclude.buyCourseTv.text = getString(R.string.buy_course)
            }
        }

        // The success dialog is shown only while attached to a context.
        if (context != null) {
            CouponAppliedSuccessfulDialog.showDialog(requireContext(), cost - couponResponseCost, lifecycleScope)
        }
    }

    private fun bindBuyButton(product: Product) {
        val costTv = binding.buyCourseInclude.buyCourseTv

        // Zero cost gives the free label and hides EMI; any other cost uses the program or course
        // label.
        if (product.cost?.toInt() != 0) {
            if (isSkilledCourse) {
                costTv.text = getString(R.string.buy_program)
            } else {
                costTv.text = getString(R.string.buy_course)
            }
        } else {
            costTv.text = getString(R.string.enroll_for_free)
            binding.buyCourseInclude.emiButton.visibility = View.GONE
        }
    }

    private fun bindBuyButtonFreeCoupon(product: Product) {

        // Shows the coupon-applied hat and aligns include16 to it. Example: oldCost 1000 and cost
        // 600 fill {amount} with "400", and the text from the first rupee sign to the end is made
        // bold.
        val buyCourseInfo = view?.findViewById<View>(UiR.id.buy_course_include)!!
            .findViewById<View>(UiR.id.coupon_applied_hat_include)
        view?.findViewById<View>(UiR.id.buy_course_include)?.findViewById<View>(UiR.id.coupon_applied_hat_include)?.apply {
            visibility = View.VISIBLE
        }
        val layoutParams: RelativeLayout.LayoutParams = binding.buyCourseInclude.include16.layoutParams as RelativeLayout.LayoutParams
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, buyCourseInfo.id)

        val claimCouponSuccess = binding.buyCourseInclude.couponAppliedHatInclude?.bannerText

        claimCouponSuccess?.visibility = View.VISIBLE

        val text = getString(R.string.claim_coupon_success)
            .replace("{amount}", (product.oldCost - product.cost.toInt()).toString())
        val spannable = SpannableString(text)

        val start = text.indexOf("\u20B9")
        spannable.setSpan(StyleSpan(Typeface.BOLD), start, spannable.length, 0)
        claimCouponSuccess?.text = spannable
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region START-PAYMENT
    // ---------------------------------------------------------------------------------------------

    fun startPaymentFlow(courseResponse: CourseResponse?) {
        // Does nothing for null. Otherwise it sets the item id and type and attaches copies of the
        // saved pre-coupon EMIs with none selected (an empty list if none were saved) and the
        // saved price, which stays null when no coupon was applied.
        if (courseResponse != null) {
            courseResponse.itemId = courseResponse.data.product.id
            courseResponse.itemType = "selectCourse"

            val newEmis = ArrayList<Emi>()
            velviRaViewModel.getEmisWithoutCoupon()?.forEach {
                newEmis.add(it.copy(isSelected = false))
            }
            courseResponse.emisWithoutCoupon = newEmis
            courseResponse.priceWithoutCoupon = velviRaViewModel.getPriceWithoutCoupon()
            (activity as BasePaymentActivity).startPayment(courseResponse)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region ANALYTICS
    // ---------------------------------------------------------------------------------------------

    private fun trackApplyCouponClick() {
        // Builds the coupon-click event; the screen name fills {courseName} with the product
        // title.
        val product = this.velviRaResponse.courseResponse.data.product
        val attributes = VelviRaFeatureImagesAttributes()

        var screenName = ""

        if (isSkilledCourse) {
            screenName = "Specific Skill Course - {courseName}".replace("{courseName}", product.titles, false)
        } else {
            screenName = "Specific Select Course - {courseName}".replace("{courseName}", product.titles, false)
        }

        attributes.screen = screenName
        attributes.productID = product.id
        attributes.productName = product.titles
        attributes.target = product.getTargetTitleString()
        attributes.targetId = product.getTargetIDString()
        attributes.targetGroup = product.getTargetGroupTitleString()
        attributes.targetGroupID = product.getTargetGroupIDString()
        attributes.superGroup = product.getSuperGroupTitleString()
        attributes.superGroupID = product.getSuperGroupIDString()
        attributes.productType = getProductType()
        attributes.productCost = product.cost.toString()

        Analytics.trackEvent(CourseSellingFeatureImagesAnalyticEvent(attributes, "apply_coupon_clicked"), context)
    }

    /**
     * Example: product id p1 gives screenId "SelectVelviRa~p1", and clickedScreenId joins the
     * passed screen and the id the same way.
     */
    private fun trackPaymentStart(product: Product, screen: String, content: String) {
        val clickEvent = TrackingEvent()
        clickEvent.screenName = "SelectVelviRa"
        clickEvent.screenId = "SelectVelviRa~" + product.id
        clickEvent.clickText = content
        clickEvent.clickedScreen = screen
        clickEvent.clickedScreenId = screen + "~" + product.id

        val attribute = SelectScreenClickEvent(clickEvent)
        Analytics.trackEvent(attribute, context)
    }

    private fun trackPaymentGatewayOpen(product: Product) {
        // The last value is true once a pre-coupon price has been saved, that is, after a coupon
        // has been validated.
        val params = EmiAvailabilityCheckedEventAttributes(
                product.titles,
                product.id,
                "SelectVelviRaPaymentGateway",
                this.velviRaViewModel.getPriceWithoutCoupon() != null
        )

        Analytics.trackEvent(EmiAvailabilityCheckedEvent(params), context)
    }

    /**
     * Sends a screen view first, then the buy-clicked event with the product, date and group
     * details.
     */
    private fun trackBuyCourseAnalytics(velviRaResponse: VelviRaResponse) {
        val product = velviRaResponse.courseResponse.data.product
        var screenName = ""

        if (isSkilledCourse) {
            screenName = "Specific Skill Course Internal- {courseName}".replace("{courseName}", product.titles)
        } else {
            screenName = "Specific Select Course Internal- {courseName}".replace("{courseName}", product.titles)
        }

        val screenViewEvent = ScreenViewEvent(screenName)
        Analytics.trackScreenView(screenViewEvent, context)
        val attrs = BuyCourseAttributes()

        attrs.productName = product.titles
        attrs.productId = product.id
        attrs.productCost = product.cost
        attrs.productType = if (isSkilledCourse) "CalveDex" else "SelectCourse"
        attrs.oldCost = product.oldCost
        attrs.isFree = product.cost == 0
        val classFrom = DateUtils3.parseServerTime(product.classProperties.classType.classFrom)
        attrs.startDate = classFrom
        val classTill = DateUtils3.parseServerTime(product.classProperties.classType.classTill)
        attrs.endDate = classTill

        if (isSkilledCourse) {
            attrs.screen = "Specific Skill Course - {courseName}".replace("{courseName}", product.titles)
        } else {
            // Non-skill courses fill {courseName} in the current screen name, rather than using
            // the fixed template.
            attrs.screen = Analytics.getCurrentScreenName().replace("{courseName}", product.titles)
        }

        // course duration is in nanoseconds
        val days = when {
            velviRaResponse.courseResponse.data.product.classProperties.classType.courseDuration != null ->
                (velviRaResponse.courseResponse.data.product.classProperties
                    .classType.courseDuration / 1000000000 / 86400).toInt()

            else -> 0
        }

        // Example: 2,592,000,000,000,000 / 1,000,000,000 = 2,592,000 s, and / 86,400 = 30 days. A
        // missing duration, or one under a day, gives 0, which falls back to the days between the
        // start and end dates.
        attrs.courseDuration =
                if (days > 0) days else DateUtils2.getDaysBetween(attrs.startDate, attrs.endDate)

        attrs.clickText = "Buy Now"
        attrs.clickType = "CourseCTA"
        attrs.isCtaClick = true

        // A missing target, target-group or super-group list gives empty strings instead of
        // calling the string helpers.
        if (product.targets != null) {
            attrs.targetIds = product.getTargetIDString()
            attrs.targetNames = product.getTargetTitleString()
        } else {
            attrs.targetIds = ""
            attrs.targetNames = ""
        }

        if (product.targetGroups != null) {
            attrs.targetGroupIds = product.getTargetGroupIDString()
            attrs.targetGroupNames = product.getTargetGroupTitleString()
        } else {
            attrs.targetGroupIds = ""
            attrs.targetGroupNames = ""
        }

        if (product.superGroups != null) {
            attrs.superGroupIds = product.getSuperGroupIDString()
            attrs.superGroupNames = product.getSuperGroupTitleString()
        } else {
            attrs.superGroupIds = ""
            attrs.superGroupNames = ""
        }

        Analytics.trackEvent(BuyCourseClickedEvent(attrs), context)
    }

    private fun trackBuyCourseEvent(response: CourseResponse) {
        // Amounts are sent as whole numbers in INR, and the whole course response is sent as the
        // single entry of items.
        val product = response.data.product

        val screenViews = arrayListOf<Any>(response)
        val attrs = CourseBuyAttributes().apply {
            productId = product.id
            productAmount = product.oldCost.toInt()
            productName = product.titles
            price = product.cost.toInt()
            currency = "INR"
            type = "product"

            if (product.superGroups != null) {
                superGroupID = product.getSuperGroupIDString()
                superGroupName = product.getSuperGroupTitleString()
            } else {
                superGroupID = ""
                superGroupName = ""
            }

            this.items = screenViews
        }

        Analytics.trackEvent(BuyCourseAnalyticsEvent(attrs), context)
    }

    /**
     * costAvailable is "1" when the cost is paid upfront and "0" otherwise; category carries the
     * from_screen argument.
     */
    private fun trackInterestedEvent(velviRaResponse: VelviRaResponse) {
        val product = velviRaResponse.courseResponse.data.product
        val productName = product.titles
        val productID = product.id
        val productCost = product.cost
        val productType = if (isSkilledCourse) "CalveDex" else "SelectCourse"

        val screenName = Analytics.getCurrentScreenName().replace("{courseName}", product.titles)
        val targetName = if (product.targets != null) product.getTargetTitleString() else ""
        val superGroupID = if (product.superGroups != null) product.getSuperGroupIDString() else ""

        val attrs = InterestedInSelectCourseAttributes()

        attrs.productID = productID
        attrs.productName = productName
        attrs.target = targetName
        attrs.superGroupId = superGroupID
        attrs.productType = productType
        attrs.value = productCost
        attrs.screen = screenName
        attrs.costAvailable = if (product.costUpfront) "1" else "0"
        attrs.category = fromScreen
        attrs.clickText = "Buy Now"

        val params = InterestedInSelectCourseEvent(attrs)
        Analytics.trackEvent(params, context)
    }

    /**
     * Reuses CourseInfo2 fields: teacher holds the target title, startTime the super-group id,
     * level the product type, priority the cost, endTime the screen name, notes the upfront flag
     * "1" or "0", room fromScreen and tag the click text.
     */
    private fun trackInterestedEventSkill(velviRaResponse: VelviRaResponse) {
        val product = velviRaResponse.courseResponse.data.product

        val productName = product.titles
        val productID = product.id
        val productCost = product.cost
        val productType = when (isSkilledCourse) {
            true -> "CalveDex"
            else -> "SelectCourse"
        }

        val screenName =
                if (isSkilledCourse)
                    "Specific Skill Course - {courseName}".replace("{courseName}", product.titles)
                else
                    "Specific Select Course - {courseName}".replace("{courseName}", product.titles, false)

        val targetName = when (product.targets) {
            null -> ""
            else -> product.getTargetTitleString()
        }

        val superGroupID = when (product.superGroups) {
            null -> ""
            else -> product.getSuperGroupIDString()
        }

        val params = CourseInfo2()
        params.courseId = productID
        params.courseName = productName
        params.teacher = targetName
        params.startTime = superGroupID
        params.level = productType
        params.priority = productCost
        params.endTime = screenName
        params.notes = if (product.costUpfront) "1" else "0"
        params.room = fromScreen
        params.tag = "Buy Now"

        val interestedInSkillCourseEvent = InterestedInSkillCourseEvent(params)
        Analytics.trackEvent(interestedInSkillCourseEvent, context)
    }

    /**
     * Gives the same two product-type strings used by the buy and interested events.
     */
    private fun getProductType(): String {
        return when (isSkilledCourse) {
            true -> "CalveDex"
            false -> "SelectCourse"
        }
    }

    /**
     * Any missing target, target-group or super-group list leaves its fields as empty strings;
     * productType is always "SelectVelviRa".
     */
    private fun buildAnalyticsParams(item: VelviRaResponse): LessonUpdatedEvent {
        return LessonUpdatedEvent().apply {
            val product = item.courseResponse.data.product
            var targetId = ""
            var targetName = ""
            var targetGroupID = ""
            var targetGroupName = ""
            var superGroupID = ""
            var superGroupName = ""
            val title = product.titles
            val productID = product.id

            if (product.targets != null) {
                targetId = product.getTargetIDString()
                targetName = product.getTargetTitleString()
            }
            if (product.targetGroups != null) {
                targetGroupID = product.getTargetGroupIDString()
                targetGroupName = product.getTargetGroupTitleString()
            }
            if (product.superGroups != null) {
                superGroupID = product.getSuperGroupIDString()
                superGroupName = product.getSuperGroupTitleString()
            }

            this.productID = productID
            productName = title
            productType = "SelectVelviRa"
            this.target = targetName
            this.targetID = targetId
            this.targetGroup = targetGroupName
            this.targetGroupID = targetGroupID
            this.superGroup = superGroupName
            this.superGroupID = superGroupID
        }
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region DIALOG
    // ---------------------------------------------------------------------------------------------

    fun downloadFile(url: String, name: String) {
        // Saves to the default folder, tagged with courseId and the current courseName.
        DownloadHelper.downloadFile(
                url,
                name,
                requireContext(),
                DownloadHelper.getDefaultFolder(),
                courseId,
                courseName
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The coupon view model is activity-scoped, so clearing it here keeps a coupon from
        // carrying over to the next sheet opened in the same activity.
        onDismissed()
    }

    fun onDismissed() {
        velviRaViewModel.clearCouponCode()
        couponSharedViewModel.clearCoupon()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Expands the sheet each time the dialog is shown.
        dialog.setOnShowListener {
            expandBottomSheet(it as BottomSheetDialog)
        }

        return dialog
    }

    private fun expandBottomSheet(dialog: BottomSheetDialog) {
        // Sets the sheet height to MATCH_PARENT and the state to 3, STATE_EXPANDED, so the sheet
        // opens at full height.
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = BottomSheetBehavior.from(bottomSheet!!)
        val layoutParams = bottomSheet.layoutParams
        layoutParams?.height = getBottomSheetHeight()
        bottomSheet.layoutParams = layoutParams
        behavior.setState(3)
    }

    private fun getBottomSheetHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated through DataBindingUtil into binding, which init and every binder use; the view
        // returned by super is not used.
        val mBinding: VelviRaEnrollDialogBinding = DataBindingUtil.inflate(
                inflater, UiR.layout.course_selling_enroll_dialog_fragment, container, false
        )
        binding = mBinding

        return binding.root
    }

    private fun setInitialBuyText() {
        // A remote-config placeholder shown until bindBuyButton sets the label for the loaded
        // price.
        binding.buyCourseInclude.buyCourseTv.text = RemoteConfigHelper.getInstance().getBuyCourseText()
    }

    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    // ---------------------------------------------------------------------------------------------
    // region PERMISSIONS
    // ---------------------------------------------------------------------------------------------

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are forwarded so that a download waiting for permission can go on.
        with(StoragePermissionHelper) { onRequestPermissionsResult(requestCode, grantResults) }
    }
    // ---------------------------------------------------------------------------------------------
    // endregion
    // ---------------------------------------------------------------------------------------------

    private fun onCloseClick(view: View) {
        // Dismissing leads to onDismiss, which also clears the coupon state.
        if (dialog != null)
            dialog?.dismiss()
    }
}
