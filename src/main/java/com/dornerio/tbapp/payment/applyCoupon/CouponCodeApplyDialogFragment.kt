/*
 * A dialog takes a coupon code, either typed by the user or prefilled from its arguments, and
 * sends it with the item id and type to an activity-scoped coupon view model. The request's result
 * is observed for the dialog's view lifetime. A success is handed to a shared activity-scoped
 * selection view model and closes the dialog, and an error is shown as a toast. onViewCreated sets
 * this up in a fixed order: view models first, then the click listener and prefill, then the
 * result observer.
 */
package com.dornerio.tbapp.payment.applyCoupon

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.Keep
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import clicks.ViewClickExtensions.onDebouncedClick
import app.coupon.viewmodel.CouponSelectionViewModel
import app.coupon.viewmodel.CouponViewModel
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.CouponRepository
import databinding.FragmentCouponCodeApplyBinding
import kotlinx.parcelize.Parcelize
import app.ui.ext.toRefreshable
import app.ui.util.ToastUtils
import app.viewmodelfactory.ViewModelProviderFactory

class CouponCodeApplyDialogFragment : DialogFragment() {

    private lateinit var couponSharedViewModel: CouponSelectionViewModel
    private lateinit var couponCodeApplyViewModel: CouponViewModel
    private var prefillApplied: Boolean = false

    private val viewModel by viewModels<CouponViewModel>(factoryProducer = {
        ViewModelProviderFactory(CouponViewModel::class) {
            CouponViewModel(CouponRepository())
        }
    })

    /**
     * Read from the arguments on every access, under the same key newInstance writes; null when
     * the fragment was built without them.
     */
    val extras: CouponCodeExtras?
        get() {
            return this.arguments?.getParcelable("COUPON_EXTRAS")
        }

    /**
     * Sends nothing when extras are missing.
     */
    private fun applyCoupon(couponCode: String) {
        extras?.let {
            couponCodeApplyViewModel.applyCoupon(couponCode, it.itemId, it.itemType)
        }
    }

    /**
     * A nonempty prefilled code is shown in the field and submitted at once, without the space
     * removal applied to typed input.
     */
    private fun applyPrefilledCoupon() {
        extras?.let {
            if (it.preFilledCouponCode.isNotEmpty()) {
                prefillApplied = true
                binding.couponCodeEditText.setText(it.preFilledCouponCode)
                applyCoupon(it.preFilledCouponCode)
            }
        }
    }

    /**
     * Both models are scoped to the host activity, so the instances are shared with it and outlive
     * this dialog after dismissal.
     */
    private fun initViewModel() {
        couponSharedViewModel = ViewModelProvider(requireActivity()).get(CouponSelectionViewModel::class.java)
        val couponViewModelFactory = ViewModelProviderFactory(CouponViewModel::class) {
            CouponViewModel(CouponRepository())
        }
        couponCodeApplyViewModel = ViewModelProvider(requireActivity(), couponViewModelFactory).get(CouponViewModel::class.java)
    }

    /**
     * Attached after initViews, so a prefilled request is already sent when observation starts;
     * binding to viewLifecycleOwner stops delivery once the view is destroyed.
     */
    private fun initViewModelObservers() {
        couponCodeApplyViewModel.result.toRefreshable().observe(viewLifecycleOwner, {
            handleResult(it)
        })
    }

    private fun initViews() {
        registerListeners()
        applyPrefilledCoupon()
    }

    /**
     * Success data is cast to CouponCodeResponse; any other type throws ClassCastException.
     */
    private fun handleResult(result: RequestResult<Any>) {
        when(result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> onCouponApplied(result.data as CouponCodeResponse)
            is RequestResult.Error -> showError(result.error)
        }
    }

    private fun showError(throwable: Throwable) {
        ToastUtils.show(requireContext(), throwable.localizedMessage)
    }

    private fun onLoading() {

    }

    /**
     * Publishing to the activity-scoped model lets the screen that opened the dialog read the
     * response after it closes.
     */
    private fun onCouponApplied(response: CouponCodeResponse) {
        couponSharedViewModel.setCouponResponse(response)
        dismiss()
    }

    /**
     * An empty field shows a toast instead of sending. Spaces are stripped, so "SAVE 10" is sent
     * as "SAVE10", and a field of only spaces passes the check and sends "".
     */
    private fun registerListeners() {
        binding.couponCodeButton.onDebouncedClick {
            if (binding.couponCodeEditText.text.toString().isNotEmpty()) {
                applyCoupon(binding.couponCodeEditText.text.toString().replace(" ", ""))
            } else {
                Toast.makeText(requireActivity(), "Enter coupon code!", Toast.LENGTH_SHORT).show()
            }
        }
    }

    lateinit var binding: FragmentCouponCodeApplyBinding
    /**
     * Inflated without the container; the binding must exist before initViews, because the
     * listener and prefill both use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCouponCodeApplyBinding.inflate(inflater)
        return binding.root
    }

    /**
     * initViewModel must run first, because applyCoupon uses the lateinit couponCodeApplyViewModel
     * and would throw if it were not yet assigned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewModel()
        initViews()
        initViewModelObservers()
    }

    companion object {
        /**
         * Storing extras in the arguments lets them survive fragment recreation.
         */
        fun newInstance(couponCodeExtras: CouponCodeExtras): CouponCodeApplyDialogFragment {
            val bundle = Bundle()
            val couponCodeApplyDialogFragment = CouponCodeApplyDialogFragment()
            bundle.putParcelable("COUPON_EXTRAS", couponCodeExtras)
            couponCodeApplyDialogFragment.arguments = bundle
            return couponCodeApplyDialogFragment
        }
    }

    /**
     * With the default empty preFilledCouponCode, nothing is submitted automatically.
     */
    @Keep
    @Parcelize
    data class CouponCodeExtras(
            val itemId: String,
            val itemType: String,
            val preFilledCouponCode: String = ""
    ) : Parcelable
}
