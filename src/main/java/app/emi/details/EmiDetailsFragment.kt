/*
 * A bottom sheet that reads the plan from its arguments once its view exists, fills in the course
 * name, total and paid amounts, lists the instalments through EmiDetailsAdapter and closes on the
 * cross icon. The binding is created in onCreateView and the plan is read in onViewCreated before
 * anything is bound, so both lateinit fields are set before use.
 */
package app.emi.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.resource_module.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding3.EmiDetailsBottomsheetBinding

/**
 * The details of an instalment plan, opened from a pending-instalment card with the plan under
 * "installmentDetails" in its arguments: the course, what the plan costs and what is paid, each
 * instalment with its date and state, and a close icon.
 */
class EmiDetailsFragment : BottomSheetDialogFragment() {

    lateinit var binding: EmiDetailsBottomsheetBinding
    lateinit var instalmentDetails: InstalmentDetails

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.emi_details_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no bundle was set, and the cast fails when the key is
        // missing or holds another type.
        instalmentDetails = requireArguments().getParcelable<Parcelable>("installmentDetails") as InstalmentDetails
        bindDetails()
        setupClickListeners()
    }

    private fun bindDetails() {
        binding.productNameTv.text = instalmentDetails.productName
        // {money} is replaced with the amount's plain toString; no currency formatting happens
        // here.
        binding.totalAmountTv.text = getString(R.string.emi_details_total).replace("{money}", instalmentDetails.totalCost.toString())
        binding.paidAmountTv.text = getString(R.string.emi_details_paid).replace("{money}", instalmentDetails.paidAmount.toString())
        binding.instalmentsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.instalmentsRv.adapter = EmiDetailsAdapter(instalmentDetails)
    }

    private fun setupClickListeners() {
        binding.crossIv.setThrottledClickListener { dismiss() }
    }

    companion object {
        /**
         * The bundle becomes the arguments, so it must carry the plan under "installmentDetails".
         */
        fun newInstance(bundle: Bundle): EmiDetailsFragment = EmiDetailsFragment().apply { arguments = bundle }
    }
}
