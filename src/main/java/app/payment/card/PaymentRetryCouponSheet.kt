/*
 * Shows a bottom sheet after a failed transaction that pairs a coupon offer with the current
 * purchase, and it cannot be cancelled. newInstance puts the product category into the fragment
 * arguments, and onCreate reads it back. That category decides whether the coupon and popup
 * content come from GlobalPassCouponRepository or from CouponStore and ComponentStateHelper. The
 * title and prices come from the purchase LiveData of the activity-scoped AllPaymentsViewModel at
 * the moment of binding. The cross ends the activity as a user cancel, while the join button only
 * closes the sheet.
 */
package app.payment.card

import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModelFactory
import app.prefs.ComponentStateHelper
import app.prefs.CouponStore
import app.prefs.GlobalPassCouponRepository
import app.ui.util.ImageUtils
import app.ui.util.KeyboardHelper
import app.ui.util.setThrottledClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.payment.databinding.PaymentRetryCouponSheetBinding

class PaymentRetryCouponSheet : BottomSheetDialogFragment() {

    /**
     * Shared with the host activity. The host must be an AllPaymentsActivity, or the cast throws
     * when the model is first read during binding.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity)
        ).get(AllPaymentsViewModel::class.java)
    }

    /**
     * Stays null when no argument was passed. The null-safe equals then returns false, which sends
     * loading to the non-GlobalPass sources.
     */
    private var productCategory: String? = null

    lateinit var binding: PaymentRetryCouponSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        productCategory = arguments?.getString(ARG_PRODUCT_CATEGORY)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.AllPaymentSheetDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.payment_retry_with_coupon_bottomsheet,
            container,
            false
        )
        return binding.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun init() {
        setupClickListeners()
        loadCoupon()
    }

    /**
     * Both branches look up popup content under the same key, txnFailPopup, so only the store
     * differs. The category match ignores case, so globalpass also takes the first branch.
     */
    private fun loadCoupon() {
        // Global pass purchases take their coupon from a separate source
        val (coupon, stateItems) = if (productCategory.equals(
                "GlobalPass",
                ignoreCase = true
            )
        ) {
            val coupon = GlobalPassCouponRepository.getCoupon()
            val stateItems = GlobalPassCouponRepository.getComponentStateItems("txnFailPopup")
            Pair(coupon, stateItems)
        } else {
            val coupon = CouponStore.getCoupon()
            val stateItems = ComponentStateHelper.getComponentStateItems("txnFailPopup")
            Pair(coupon, stateItems)
        }
        // Binding happens only when both a coupon and its popup content exist. If either is null,
        // the sheet keeps its layout defaults.
        coupon?.let { couponData ->
            stateItems?.let { items ->
                bindCouponDetails(couponData, items)
            }
        }
    }

    private fun bindCouponDetails(
        coupon: Coupon,
        items: ComponentStateItems
    ) {
        // Missing image, title or description fall back to empty strings, so partial content still
        // binds.
        val imageUrl = items.image.orEmpty()
        val title = items.title.orEmpty()
        val descriptionHtml = items.description.orEmpty()

        ImageUtils.loadImage(
            requireContext(),
            binding.adLogoIv,
            imageUrl
        )
        binding.titleTv.text = title
        binding.descriptionTv.text = Html.fromHtml(descriptionHtml)
        // Only an exact match on percent gets the percent form; any other value shows a rupee
        // amount. For example, a value of 20 reads 20% OFF in one case and ₹20 OFF in the other.
        if (coupon.discountType == "percent") {
            binding.couponLayout.discountTv.text = "${coupon.discountValue}% OFF"
        } else {
            binding.couponLayout.discountTv.text = "₹${coupon.discountValue} OFF"
        }
        // The suffix uses the same case-insensitive GlobalPass check as loadCoupon, so the wording
        // always matches the source the coupon came from.
        binding.couponLayout.productTitleTv.text = "Get ${viewModel.toPurchaseModelLiveData.value?.title} ${if (productCategory.equals(
                "GlobalPass",
                ignoreCase = true
            )
        ) "Pass" else "ZalteTia"}"
        binding.couponLayout.oldCostTv.text = "₹${viewModel.toPurchaseModelLiveData.value?.oldCost}"
        // OR-ing the flag adds the strike-through and keeps any paint flags the view already had.
        binding.couponLayout.oldCostTv.paintFlags = binding.couponLayout.oldCostTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.couponLayout.costTv.text = "₹${viewModel.toPurchaseModelLiveData.value?.cost}"
    }

    private fun setupClickListeners() {
        // Runs from onViewCreated, so any soft keyboard left open by the previous screen is hidden
        // when the sheet appears.
        KeyboardHelper.hideKeyboard(this)

        // With as?, a host that is not an AllPaymentsActivity skips the cancel call, and the sheet
        // is still dismissed.
        binding.crossIv.setThrottledClickListener {
            (activity as? AllPaymentsActivity)?.finishWithUserCancel()
            dismiss()
        }

        // Closes only the sheet and leaves the payment screen in place.
        binding.joinCoachingBtn.setThrottledClickListener {
            dismiss()
        }
    }

    companion object {

        val ARG_PRODUCT_CATEGORY = "productCategory"

        /**
         * Putting the category into arguments lets onCreate read it again after the fragment is
         * recreated.
         */
        fun newInstance(productCategory: String?): PaymentRetryCouponSheet = PaymentRetryCouponSheet().apply {
            val args = Bundle()
            args.putString(ARG_PRODUCT_CATEGORY, productCategory)
            arguments = args
        }
    }
}
