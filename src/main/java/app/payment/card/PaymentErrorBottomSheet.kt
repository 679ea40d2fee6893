/*
 * Shows a payment error bottom sheet whose texts, image, buttons and actions depend on an
 * error-type string. The factory stores that string in the arguments, onCreate reads it, and
 * onViewCreated hides the keyboard and configures the views for the matching type. The view model
 * is scoped to the activity, so button actions write states or events into it that other observers
 * of that model receive. A retry listener is attached for every type, but several types hide that
 * button. A type with no matching branch keeps the layout defaults and only the retry listener.
 */
package app.payment.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.resource_module.R
import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModel.PaymentState.IdleState
import allpayments.AllPaymentsViewModel.AuthState.AuthFailure
import allpayments.AllPaymentsViewModel.AuthState.AuthInProgress
import allpayments.AllPaymentsViewModel.AuthState.AuthSuccess
import allpayments.AllPaymentsViewModelFactory
import app.ui.util.KeyboardHelper
import app.ui.util.setThrottledClickListener
import app.events.Event2
import l70.PaymentErrorBottomSheetBinding

class PaymentErrorBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Argument key shared by newInstance and onCreate.
         */
        private const val PAYMENT_ERROR_TYPE = "payment_error_type"

        fun newInstance(errorType: String) =
            PaymentErrorBottomSheet().apply {
                val args = Bundle()
                args.putString(PAYMENT_ERROR_TYPE, errorType)
                arguments = args
            }
    }

    lateinit var binding: PaymentErrorBottomSheetBinding
    private lateinit var paymentErrorType: String
    /**
     * Lazy, so the activity is first read when a click or the coupon branch needs the model, after
     * the fragment is attached; the cast throws if the host is not AllPaymentsActivity, and the
     * factory is used only if the activity has no instance yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(
                requireActivity() as AllPaymentsActivity
            )
        ).get(AllPaymentsViewModel::class.java)
    }

    private fun setupErrorState() {
        KeyboardHelper.hideKeyboard(this)
        // Set before the type branch, so every type gets this retry action, even where the button
        // is hidden below.
        binding.paymentRetryBtn.setThrottledClickListener {
            viewModel.invokeProcessCallback()
            dismiss()
        }

        // The strings must match the caller's value exactly; an unmatched value leaves the views
        // as inflated.
        when (paymentErrorType) {
            "payment_juspay_error" -> {
                binding.secondaryActionTv.visibility = View.GONE
                binding.paymentRetryBtn.visibility = View.VISIBLE
                binding.paymentErrorActionBtn.visibility = View.VISIBLE
                binding.ImgErrorHeading.setImageResource(R.drawable.ic_payment_error)
                binding.paymentErrorActionBtn.text = getString(R.string.try_diff_method)
                binding.txtErrorHeading.setText(R.string.transaction_failed)
                binding.txtErrorSubHeading.setText(R.string.transaction_failed_subtitle)
                binding.paymentErrorActionBtn.setThrottledClickListener {
                    dismiss()
                    viewModel.processResultLiveData.value = Event2(AuthInProgress)
                }
            }
            "payment_error_pay_in_three_error" -> {
                binding.secondaryActionTv.visibility = View.GONE
                binding.paymentRetryBtn.visibility = View.GONE
                binding.paymentErrorActionBtn.text = getString(R.string.try_diff_method)
                binding.paymentErrorActionBtn.setThrottledClickListener {
                    dismiss()
                    viewModel.processResultLiveData.value = Event2(AuthSuccess)
                }
                binding.txtErrorSubHeading.setText(R.string.transaction_failed_subtitle_no_retry)
            }
            "payment_auth_time_out_error" -> {
                binding.paymentRetryBtn.visibility = View.GONE
                binding.secondaryActionTv.visibility = View.GONE
                binding.txtErrorHeading.text = getString(R.string.time_out_title)
                binding.txtErrorSubHeading.text = getString(R.string.time_out_subtitle)
                binding.paymentErrorActionBtn.visibility = View.VISIBLE
                binding.paymentErrorActionBtn.text = getString(R.string.start_over_again)
                binding.paymentErrorActionBtn.setThrottledClickListener {
                    (activity as? AllPaymentsActivity)?.finishWithAuthTimeout()
                    dismiss()
                }
            }
            "payment_order_create_for_share_error" -> {
                binding.secondaryActionTv.visibility = View.GONE
                binding.paymentRetryBtn.visibility = View.VISIBLE
                binding.paymentErrorActionBtn.visibility = View.VISIBLE
                binding.ImgErrorHeading.setImageResource(R.drawable.ic_payment_error)
                binding.paymentErrorActionBtn.text = getString(R.string.try_diff_method)
                binding.txtErrorHeading.setText(R.string.transaction_failed)
                binding.txtErrorSubHeading.setText(R.string.transaction_failed_subtitle)
                binding.paymentErrorActionBtn.setThrottledClickListener {
                    dismiss()
                    viewModel.processResultLiveData.value = Event2(AuthInProgress)
                }
            }
            "payment_invalid_coupon_order_error" -> {
                binding.secondaryActionTv.visibility = View.VISIBLE
                binding.paymentRetryBtn.visibility = View.GONE
                binding.txtErrorHeading.text = getString(R.string.coupon_alert)
                // With no purchase model or no coupon code, an empty string replaces {coupon}; a
                // code "SAVE10" appears in the subtitle as SAVE10.
                val couponCode = viewModel.toPurchaseModelLiveData.value?.couponCode ?: ""
                binding.txtErrorSubHeading.text = getString(R.string.other_payment_subtitle_with_coupon)
                    .replace("{coupon}", couponCode)

                binding.paymentErrorActionBtn.text = getString(R.string.continue_without_coupon)
                binding.paymentErrorActionBtn.setThrottledClickListener {
                    viewModel.eventLiveData.value = IdleState
                    dismiss()
                }
                binding.secondaryActionTv.text = getString(R.string.enter_different_card_details)
                binding.secondaryActionTv.setThrottledClickListener {
                    viewModel.processResultLiveData.value = Event2(AuthFailure)
                    dismiss()
                }
                binding.ImgErrorHeading.setImageResource(R.drawable.ic_coupon_error)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AllPaymentSheetDialog)
        // A missing key throws here, but with null arguments paymentErrorType stays unset and
        // setupErrorState throws on first use.
        arguments?.let {
            paymentErrorType = it.getString(PAYMENT_ERROR_TYPE)
                ?: throw IllegalArgumentException("Payment error type missing, either juspay error or coupon required")
        }
        // Back presses and outside touches do nothing, so one of the buttons must close the sheet.
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.payment.R.layout.payment_error_bottom_sheet,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreate has set paymentErrorType, which the branch selection needs.
        setupErrorState()
    }
}
