package app.emi.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding3.EmiDetailsBottomsheetBinding

/**
 * The details of an instalment plan, opened from a pending-instalment card with the plan under
 * "installmentDetails" in its arguments.
 */
class EmiDetailsFragment : BottomSheetDialogFragment() {

    lateinit var binding: EmiDetailsBottomsheetBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.select.R.layout.emi_details_bottomsheet,
            container,
            false
        )
        return binding.root
    }

    companion object {
        fun newInstance(bundle: Bundle): EmiDetailsFragment = EmiDetailsFragment().apply { arguments = bundle }
    }
}
