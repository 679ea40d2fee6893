/*
 * Shows a bottom sheet that lists coupons for the chosen passes or product ids and applies a
 * coupon code. The code can be typed, picked from the list, or passed in as a direct coupon.
 * onViewCreated reads the arguments, builds and observes two view models, and wires the views. It
 * then does one of three things: applies the direct coupon at once, loads coupons for predefined
 * ids, or requests pass list events, whose passes become a comma-separated id string. Applying
 * calls CouponRepository on an io thread and handles the result on the main thread, reporting to
 * whichever optional receiver the factory method set. Subscriptions live in applyDisposables until
 * onDestroyView.
 */
package coupon.apply

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponDetailsEvent
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepository
import app.coupon.viewmodel.CouponViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import coupon.dynamic.CouponCodeListener
import databinding.CouponDialogBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import de.greenrobot.event.EventBus
import pass.bottomsheet.PassViewModelFactory
import pass.bottomsheet.TBPassBottomSheetViewModel

class CouponApplyDialog : BottomSheetDialogFragment() {
    /**
     * Set only by newPassInstance. When null, its calls in handleError and handleCouponSuccess are
     * skipped.
     */
    var passBottomSheetVm: TBPassBottomSheetViewModel? = null
    /**
     * The dialog's own pass view model, created in initViewModel and scoped to this fragment. It
     * is separate from passBottomSheetVm, which is handed in from outside.
     */
    lateinit var tbPassBottomSheetViewModel2: TBPassBottomSheetViewModel
    /**
     * Set only by newCouponCodeInstance. Success is written into its result LiveData, and errors
     * are also posted on the EventBus.
     */
    var couponCodeApplyVm: CouponViewModel? = null
    lateinit var dynamicCouponViewModel: DynamicCouponViewModel
    private lateinit var couponCodeRepo: CouponRepository
    var couponVerificationCallback: CouponCodeListener? = null

    lateinit var binding: CouponDialogBinding
    /**
     * When non-empty, onApplyClicked sends this instead of the typed field.
     */
    var couponText = ""
    private val errors = MutableLiveData<Throwable>()
    /**
     * Rebuilt from scratch on every pass list emission.
     */
    private val selectedPasses: MutableList<TBPass> = ArrayList()
    lateinit var adapter: CouponAdapter

    /**
     * When non-empty, these ids go straight to loadCoupons and pass loading is skipped.
     */
    private var predefinedProductIds = ""
    /**
     * Applied once in onViewCreated and then cleared, so a later view creation does not apply it
     * again.
     */
    private var directCoupon = ""
    private var goalId = ""
    private var skillCourse = false
    private var bundle: DynamicCouponBundle? = null
    private var appliedFromId = ""
    /**
     * These four attribution values keep their defaults unless a non-blank argument replaces them.
     * readArguments blanks all four for non-goal items.
     */
    private var appliedFromType = "applyCouponsPage"
    private var appliedFromFor: String = "goal"
    private var appliedFromComponent = "offer_component"
    /**
     * Reused across emissions, so handlePassesSelected clears it before appending.
     */
    private val commaSeparatedPassId = StringBuilder()
    private var first: Boolean = true
    /**
     * These three are set only from the "bundle" argument. applyCoupon checks them with
     * isInitialized before reading them.
     */
    private lateinit var itemId: String
    private lateinit var itemType: String
    private lateinit var _for: String
    /**
     * Held in a field so onStart can remove and re-add the same instance.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }
    private val applyDisposables = CompositeDisposable()

    companion object {
        // The receiver is kept only in a field, not in the arguments, so a fragment the system
        // re-creates has none.
        fun newInstance(bundle: Bundle, couponVerificationCallback: CouponCodeListener): CouponApplyDialog {
            val couponApplyDialog = CouponApplyDialog()
            couponApplyDialog.arguments = bundle
            couponApplyDialog.couponVerificationCallback = couponVerificationCallback
            return couponApplyDialog
        }

        fun newPassInstance(
            bundle: Bundle,
            tbPassBottomSheetVM: TBPassBottomSheetViewModel
        ): CouponApplyDialog {
            val couponApplyDialog = CouponApplyDialog()
            couponApplyDialog.arguments = bundle as Bundle?
            couponApplyDialog.passBottomSheetVm = tbPassBottomSheetVM
            return couponApplyDialog
        }

        fun newCouponCodeInstance(
            bundle: Bundle,
            couponCodeApplyVM: CouponViewModel
        ): CouponApplyDialog {
            val couponApplyDialog = CouponApplyDialog()
            couponApplyDialog.arguments = bundle
            couponApplyDialog.couponCodeApplyVm = couponCodeApplyVM
            return couponApplyDialog
        }
    }

    private fun hideEmptyState() {
        binding.emptyStateIv.visibility = View.GONE
        binding.emptyStateTv.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Each optional key is read only when it is present and non-blank, so the field defaults above
     * survive missing or empty values.
     */
    private fun readArguments() {
        if (requireArguments().containsKey("bundle") && requireArguments().getParcelable<Parcelable?>(
                "bundle"
            ) != null
        ) {
            val couponBundle = requireArguments().getParcelable<Parcelable>(
                "bundle"
            ) as DynamicCouponBundle
            itemId = couponBundle.itemId
            itemType = couponBundle.itemType
            _for = couponBundle._for
            predefinedProductIds = couponBundle.predefinedProductIds
            bundle = couponBundle
            skillCourse = couponBundle.isSkillCourse
        }
        if (requireArguments().containsKey("direct_coupon") && !requireArguments().getString("direct_coupon")
                .isNullOrBlank()
        ) {
            directCoupon = requireArguments().getString("direct_coupon") ?: ""
            // Removed from the arguments so that reading them again does not reapply the same
            // coupon.
            requireArguments().remove("direct_coupon")
        }
        if (requireArguments().containsKey("appliedFromComponent") && !requireArguments().getString(
                "appliedFromComponent"
            ).isNullOrBlank()
        ) {
            appliedFromComponent = requireArguments().getString("appliedFromComponent") ?: ""
        }
        if (requireArguments().containsKey("appliedFromId") && !requireArguments().getString("appliedFromId")
                .isNullOrBlank()
        ) {
            appliedFromId = requireArguments().getString("appliedFromId") ?: ""
        }
        if (requireArguments().containsKey("appliedFromType") && !requireArguments().getString(
                "appliedFromType"
            ).isNullOrBlank()
        ) {
            appliedFromType = requireArguments().getString("appliedFromType") ?: ""
        }
        if (requireArguments().containsKey("appliedFromFor") && !requireArguments().getString(
                "appliedFromFor"
            ).isNullOrBlank()
        ) {
            appliedFromFor = requireArguments().getString("appliedFromFor") ?: ""
        }
        // Example: with _for "pass", all four attribution fields become "" and are sent empty to
        // applyCouponCode.
        if (::_for.isInitialized && _for != "goal") {
            appliedFromFor = ""
            appliedFromId = ""
            appliedFromComponent = ""
            appliedFromType = ""
        }
        if (requireArguments().containsKey("goal_id") && !requireArguments().getString("goal_id")
                .isNullOrBlank()
        ) {
            goalId = requireArguments().getString("goal_id") ?: ""
        }
        // Without a coupon bundle the item fields stay unset, so the dialog closes itself.
        if (!::_for.isInitialized) {
            dismiss()
        }
    }

    private fun onCloseClicked(view: View) {
        dialog?.dismiss()
    }

    private fun onApplyClicked(view: View) {
        applyCoupon(
            if (couponText.isEmpty()) binding.couponCodeEt.text.toString().replace(" ", "") else couponText
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The sheet can only be sized and expanded once the dialog is shown and its internal views
        // exist.
        dialog.setOnShowListener { onDialogShown(it) }
        return dialog
    }

    private fun onDialogShown(dialog: DialogInterface) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        configureBottomSheet(bottomSheetDialog)
    }

    /**
     * Receives the error after the repository has mapped it. The dialog stays open and shows the
     * error text.
     */
    private fun handleError(it: Throwable, couponCode: String) {
        passBottomSheetVm?.onCouponError(it, couponCode)
        couponVerificationCallback?.onCouponError(it, couponCode)
        if (couponCodeApplyVm != null) {
            // Only the coupon-code flow gets this event; the other receivers are called directly
            // above.
            EventBus.getDefault().post(CouponDetailsEvent(couponCode, 0))
        }
        binding.errorTv.visibility = View.VISIBLE
    }

    private fun handleCouponSuccess(it: CouponCodeResponse, couponCode: String) {
        val dialog = dialog
        // Dismisses before notifying, and only if the dialog is still showing.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
        passBottomSheetVm?.applyCoupon(
            it, couponCode
        )
        couponVerificationCallback?.onCouponApplied(
            it, couponCode, requireContext(), (arguments?.getString("screen") ?: "")
        )
        couponCodeApplyVm?.let { vm ->
            it.couponCode = couponCode
            vm.result.value = RequestResult.Success(it)
        }
    }

    private fun configureBottomSheet(bottomSheetDialog: BottomSheetDialog) {
        // Looks up the sheet's container by the bottom-sheet library's design_bottom_sheet id.
        val sheetInternal =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        val bottomSheetBehavior =
            BottomSheetBehavior.from<FrameLayout?>(sheetInternal!!)
        val layoutParams = sheetInternal.layoutParams
        val height = getScreenHeight()
        // When the screen height is unknown (no context), the container keeps its existing layout
        // height.
        if (layoutParams != null && height != null) {
            layoutParams.height = height
        }
        sheetInternal.layoutParams = layoutParams
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Runs on every global layout. Setting peekHeight to the current height means the collapsed
     * position equals the full sheet.
     */
    private fun expandBottomSheet() {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val internal =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        val behavior =
            BottomSheetBehavior.from<FrameLayout?>(internal!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.peekHeight = internal.height
        internal.setBackgroundResource(android.R.color.transparent)
    }

    private fun handleResult(result: RequestResult<*>) {
        // For Loading, showErrorState hides the list and shows the empty views, then
        // hideEmptyState hides them again. Only the spinner is left visible.
        if (result is RequestResult.Loading) {
            showLoading()
            showErrorState()
            hideEmptyState()
        } else if (result is RequestResult.Success<*>) {
            hideLoading()
            handleSuccess(result)
        } else if (result is RequestResult.Error) {
            hideLoading()
            showErrorState()
            showEmptyState()
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // Results whose data is not a DynamicCouponResponse are ignored.
        if (success.data is DynamicCouponResponse) {
            val response = success.data as DynamicCouponResponse
            val coupons = response.data?.coupons
            if (coupons != null && coupons.isNotEmpty()) {
                showCouponList()
                hideEmptyState()
                // The adapter uses CouponDiffCallback, which treats every pair of entries as
                // equal.
                adapter.submitList(coupons as ArrayList<Any>)
            }
            // A non-null but empty coupon list matches neither branch, so the visibility state is
            // left unchanged.
            if (response.data?.coupons == null) {
                showErrorState()
                showEmptyState()
            }
        }
    }

    private fun handlePassesSelected(it: Any?) {
        // Cleared even when the emission is not a list.
        selectedPasses.clear()
        if (it is MutableList<*>) {
            commaSeparatedPassId.clear()
            first = true
            // Entries that are not TBPass are skipped. For example, passes with ids "a" and "b"
            // give "a,b", and an empty list gives "".
            it.forEach { iap ->
                if (iap != null && iap is TBPass) {
                    selectedPasses.add(iap)
                    if (first) {
                        commaSeparatedPassId.append(iap._id)
                        first = false
                    } else {
                        commaSeparatedPassId.append(",")
                        commaSeparatedPassId.append(iap._id)
                    }
                }
            }
            loadCouponsForPasses(
                commaSeparatedPassId.toString()
            )
        }
    }

    private fun showCouponList() {
        binding.couponsRv.visibility = View.VISIBLE
        binding.emptyStateIv.visibility = View.GONE
        binding.emptyStateTv.visibility = View.GONE
    }

    private fun initViewModel() {
        // Both view models are scoped to this fragment. The pass view model is built from the app
        // resources, and the coupon view model through CouponViewModelFactory.
        tbPassBottomSheetViewModel2 = ViewModelProviders.of(
            this,
            PassViewModelFactory(requireContext().resources)
        )[TBPassBottomSheetViewModel::class.java]
        dynamicCouponViewModel = ViewModelProvider(
            this, ViewModelProviderFactory(DynamicCouponViewModel::class, CouponViewModelFactory)
        )[DynamicCouponViewModel::class.java]
    }

    private fun initViewModelObservers() {
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, before the
        // binding is gone.
        tbPassBottomSheetViewModel2.listItems.observe(viewLifecycleOwner) { it: Any? ->
            handlePassListResult(it)
        }
        dynamicCouponViewModel.couponResult.observe(viewLifecycleOwner) { coupons ->
            handleCouponResult(coupons)
        }
        dynamicCouponViewModel.couponCodeSubmitted.observe(viewLifecycleOwner) { code: String ->
            onCouponSubmitted(code)
        }
    }

    private fun initViews() {
        binding.closeBtn.setOnClickListener { onCloseClicked(it) }
        binding.applyBtn.setOnClickListener { onApplyClicked(it) }
        // Must run after initViewModel, since the adapter takes the coupon view model. It also
        // needs skillCourse, which readArguments sets.
        adapter = CouponAdapter(dynamicCouponViewModel, skillCourse)
        binding.couponsRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.couponsRv.adapter = adapter
    }

    private fun handlePassListResult(it: Any?) {
        if (it != null) {
            if (it is Throwable) {
                this.onError(it)
            } else {
                handlePassesSelected(it)
            }
        }
    }

    private fun handleCouponResult(coupons: RequestResult<*>?) {
        if (coupons != null) {
            if (coupons is Throwable) {
                this.onError(coupons)
            } else {
                handleResult(coupons)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this.binding = CouponDialogBinding.inflate(inflater)
        return this.binding.root
    }

    override fun onStart() {
        super.onStart()
        // Removing before adding keeps repeated onStart calls from registering the listener twice.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        // clear() disposes any pending apply requests but leaves the container usable if a new
        // view is created.
        applyDisposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are read first because initViews and the loading branch below depend on
        // skillCourse, goalId and predefinedProductIds.
        readArguments()
        initViewModel()
        initViewModelObservers()
        initViews()
        // A direct coupon skips loading the coupon list entirely.
        if (directCoupon.isNotBlank()) {
            applyCoupon(directCoupon)
            directCoupon = ""
        } else {
            if (predefinedProductIds.isEmpty()) {
                reloadPasses()
            } else {
                loadCouponsForPasses(predefinedProductIds)
            }
        }
    }

    private fun onError(it: Throwable) {}

    private fun reloadPasses() {
        // Passes arrive later through the listItems observer, which goes on to
        // handlePassesSelected.
        showLoading()
        tbPassBottomSheetViewModel2.subscribeListEvents()
    }

    /**
     * Codes from the coupon view model's couponCodeSubmitted stream are applied the same way as
     * typed codes.
     */
    private fun onCouponSubmitted(couponCode: String) {
        applyCoupon(couponCode)
    }

    private fun loadCouponsForPasses(productIds: String) {
        dynamicCouponViewModel.loadCoupons(productIds, skillCourse, goalId)
    }

    /** Fills the code field (the pass sheet hands over the code applied there); before the view exists there is nothing to fill. */
    fun setCouponCode(couponCode: String) {
        if (view != null) binding.couponCodeEt.setText(couponCode)
    }

    fun applyCoupon(couponCode: String) {
        // The repository is created lazily on the first apply and reused after that.
        if (!::couponCodeRepo.isInitialized) {
            couponCodeRepo = CouponRepository()
        }
        // Sends the request only when an item field is set. A null Single from the repository
        // means no request and no callback.
        if (::_for.isInitialized || ::itemType.isInitialized || ::itemId.isInitialized) {
            couponCodeRepo.applyCouponCode(
                couponCode, _for, itemType, itemId, skillCourse, appliedFromId, appliedFromType,
                appliedFromFor, appliedFromComponent
            )
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ onCouponApplied(couponCode, it) }, { onCouponError(couponCode, it) })
                ?.let { applyDisposables.add(it) }
        }
    }

    private fun onCouponApplied(couponCode: String, it: CouponCodeResponse) {
        handleCouponSuccess(it, couponCode)
    }

    private fun onCouponError(couponCode: String, it: Throwable) {
        // When mapError returns null, no error is reported and the error text stays hidden.
        couponCodeRepo.mapError(it)?.let { mappedError ->
            handleError(mappedError, couponCode)
        }
    }

    private fun showEmptyState() {
        binding.emptyStateIv.visibility = View.VISIBLE
        binding.emptyStateTv.visibility = View.VISIBLE
    }

    /**
     * Differs from showEmptyState only in also hiding the coupon list.
     */
    private fun showErrorState() {
        binding.couponsRv.visibility = View.GONE
        binding.emptyStateIv.visibility = View.VISIBLE
        binding.emptyStateTv.visibility = View.VISIBLE
    }

    private fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun getScreenHeight(): Int? {
        // Reads the default display metrics through the host Activity. Returns null while the
        // fragment has no context.
        return if (context != null) {
            val drawableRect = DisplayMetrics()
            (context as Activity).windowManager.defaultDisplay.getMetrics(drawableRect)
            drawableRect.heightPixels
        } else {
            null
        }
    }
}
