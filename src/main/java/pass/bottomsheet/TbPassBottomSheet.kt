package pass.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.bundles.DynamicCouponBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.repo.repositories.CouponRepository
import coupon.apply.CouponApplyDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The sheet that offers the passes. Callers put a TBPassBottomSheetBundle under bundleKeyValue
 * (and optional flags under openDialogKeyValue and FROM_PYP) and show it under tagNameValue. Its
 * list is PassBottomSheetAdapter's: the view model's rows as loaded (listItems), after a pass is
 * chosen (couponItems) and after a coupon is applied (updatedItems). The bundle's coupon code is
 * applied to the passes once they load; Buy starts the payment for the chosen pass on the host
 * BasePaymentActivity.
 */
class TbPassBottomSheet : BottomSheetDialogFragment() {

    private val viewModel by viewModels<TBPassBottomSheetViewModel> { PassViewModelFactory(resources) }

    private val autoExpanded = MutableLiveData<Boolean>()
    private val appliedCouponCode = MutableLiveData<String>()

    /** True once the sheet has opened itself fully (asked for with openDialogKeyValue). */
    fun isAutomaticallyExpanded(): LiveData<Boolean> = autoExpanded

    /** The coupon code the student applied in the sheet, for the page's own coupon dialog. */
    fun getVisibility(): LiveData<String> = appliedCouponCode

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return RecyclerView(inflater.context).apply {
            id = com.dornerio.tbapp.ui.R.id.main_items
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = PassBottomSheetAdapter(viewModel, null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = (view as RecyclerView).adapter as PassBottomSheetAdapter
        // A failed load leaves a Throwable in listItems: the list keeps what it shows. The Buy row (the same in every
        // list, so never rebound by the diff) is rebound to name the pass now chosen.
        val showRows = { rows: Any? -> if (rows is List<*>) adapter.submitList(rows.filterNotNull()) {
            adapter.currentList.indexOfFirst { it is TBPassBottomSheetCTA }.takeIf { it >= 0 }?.let(adapter::notifyItemChanged) } }
        viewModel.listItems.observe(viewLifecycleOwner) { rows ->
            showRows(rows)
            if (rows is List<*>) applyCarriedCoupon()
        }
        viewModel.couponItems.observe(viewLifecycleOwner, showRows)
        viewModel.updatedItems.observe(viewLifecycleOwner) { rows ->
            showRows(rows)
            if (viewModel.couponCode.isNotBlank()) appliedCouponCode.value = viewModel.couponCode
        }
        // The pass is paid for the item the sheet was asked for (the bundle's source names its type), as the pages set it,
        // with the coupon bundle that the payment page's coupon dialog reads, as the passes page hands it on.
        viewModel.selectedPassLive.observe(viewLifecycleOwner) { pass ->
            val bundle = arguments?.getParcelable<TBPassBottomSheetBundle>(bundleKeyValue)
            pass.itemType = bundle?.source ?: ""
            pass.itemId = bundle?.itemId ?: ""
            pass.dynamicCouponBundle = DynamicCouponBundle(bundle?._for ?: "", bundle?.itemType ?: "", bundle?.itemId ?: "")
            (activity as? BasePaymentActivity)?.startPayment(pass)
        }
        // The coupon row's offers link (showLoading) opens the coupon dialog for the sheet's item, as the passes page does.
        viewModel.loadingLive.observe(viewLifecycleOwner) { show ->
            val bundle = arguments?.getParcelable<TBPassBottomSheetBundle>(bundleKeyValue)
            if (show == true) CouponApplyDialog.newInstance(Bundle().apply {
                putParcelable("bundle", DynamicCouponBundle(bundle?._for ?: "", bundle?.itemType ?: "", bundle?.itemId ?: ""))
            }, viewModel).show(parentFragmentManager, "")
        }
        if (savedInstanceState == null) viewModel.subscribeListEvents()
    }

    /** Checks the caller's coupon code against the loaded passes and applies it, as the coupon dialog does. */
    private fun applyCarriedCoupon() {
        val bundle = arguments?.getParcelable<TBPassBottomSheetBundle>(bundleKeyValue) ?: return
        val code = bundle.couponCode
        if (code.isBlank() || viewModel.couponCode.isNotBlank() || viewModel.isCouponCleared) return
        CouponRepository().getCouponCodeResponse(code, bundle._for, bundle.passType, viewModel.passIdsText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel.applyCoupon(it, code) }, { viewModel.onCouponError(it, code) })
    }

    override fun onStart() {
        super.onStart()
        if (arguments?.getBoolean(openDialogKeyValue) == true) {
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
            autoExpanded.value = true
        }
    }

    companion object {
        const val bundleKeyValue = "tb_pass_bottom_sheet_bundle"
        const val tagNameValue = "TBPassBottomSheet"
        val openDialogKeyValue = "open_dialog"
        val FROM_PYP = "from_pyp"

        @JvmStatic
        fun getBundleKeyValue(): String = bundleKeyValue

        @JvmStatic
        fun getTagNameValue(): String = tagNameValue

        fun newInstance(bundle: Bundle): TbPassBottomSheet {
            val sheet = TbPassBottomSheet()
            sheet.arguments = bundle
            return sheet
        }
    }
}
