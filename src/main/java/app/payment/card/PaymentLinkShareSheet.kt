/*
 * Shows a bottom sheet that cannot be closed by back press or an outside tap, and offers a
 * continue button and a back button. It shares AllPaymentsViewModel with its host activity.
 * Continue calls invokeProcessCallback on that shared model and then closes the sheet. Back hands
 * off to the activity's own back handling. Listeners are attached in onViewCreated, after
 * onCreateView has assigned binding.
 */
package app.payment.card

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import allpayments.AllPaymentsViewModel
import allpayments.AllPaymentsViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.allPayments.activity.AllPaymentsActivity
import com.dornerio.tbapp.payment.databinding.PaymentLinkShareSheetBinding

class PaymentLinkShareSheet : BottomSheetDialogFragment() {


    /**
     * Scoped to the activity, so this is the same instance the activity and its other sheets use.
     * The host must be an AllPaymentsActivity, or the cast throws on first access.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            requireActivity(),
            AllPaymentsViewModelFactory(requireActivity() as AllPaymentsActivity)
        ).get(AllPaymentsViewModel::class.java)
    }


    private fun Click(){

        binding.continueButton.setOnClickListener {
            onConfirmClick(it)
        }

        binding.backButton.setOnClickListener {
            onBackClick(it)
        }

    }

    private fun onConfirmClick(view: View){
        viewModel.invokeProcessCallback()
        // Allowing state loss lets the close go through even after the activity has saved its
        // state.
        dismissAllowingStateLoss()
    }

    private fun onBackClick(view: View){
        activity?.onBackPressed()
    }


    lateinit var binding: PaymentLinkShareSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.AllPaymentSheetDialog)
        isCancelable = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.payment.R.layout.payment_link_share_bottom_sheet,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Click()

    }




    companion object {

        fun newInstance() = PaymentLinkShareSheet()
    }
}
