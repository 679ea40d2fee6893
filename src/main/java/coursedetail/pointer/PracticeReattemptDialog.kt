/*
 * Inflates the sheet's data-binding layout in onCreateView and wires its two buttons in
 * onViewCreated, which runs afterwards, so binding is already set when the listeners are attached.
 * Reattempt writes to the practice view model and closes the sheet, and cancel only closes it.
 * show creates an instance, shows it under TAG and returns it to the caller.
 */
package coursedetail.pointer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import app.databinding2.FragmentPracticeReattemptDialogBinding
import app.mcq.html.PracticeViewModelProvider
import com.dornerio.tbapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The reattempt sheet of the practice screens: confirming asks the activity's practice view model
 * for a sync request, on which the practice activity clears the answers and starts over.
 */
class PracticeReattemptDialog : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Reading it before then throws, since a lateinit property has no
     * value until it is assigned.
     */
    lateinit var binding: FragmentPracticeReattemptDialogBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_practice_reattempt_dialog, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.reattemptBtn.setOnClickListener {
            // The view model comes from requireActivity(), so the sheet writes to the same
            // instance the activity holds rather than one scoped to the sheet. The sheet is
            // dismissed only after the request is set.
            PracticeViewModelProvider.obtainViewModel(requireActivity()).syncRequest.value = Unit
            dismiss()
        }
        binding.cancelBtn.setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * The fragment tag that show adds the sheet under, so the sheet can be looked up by it in
         * the same fragment manager.
         */
        const val TAG = "PracticeReattemptDialog"

        fun show(fragmentManager: FragmentManager): PracticeReattemptDialog {
            val dialog = PracticeReattemptDialog()
            dialog.show(fragmentManager, TAG)
            return dialog
        }
    }
}
