/*
 * Builds the status filter from ReAttemptQuestionsSharedViewModel scoped to the activity, so its
 * choices are shared with the reattempt screen. Each emission of filterOptions rebuilds the
 * checkbox list, and each tick is forwarded through toggleFilter. Apply or Reset calls the view
 * model and then closes the sheet.
 */
package statusfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import app.zentano.ReAttemptQuestionsSharedViewModel
import com.dornerio.tbapp.models.tests.solutions.attemptStatusFilter.AttemptStatusFilterItem
import com.dornerio.tbapp.test.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The attempt-status filter of the reattempt screen: a box per status (with its question count).
 * Ticks only take effect on Apply; Reset clears the applied filters.
 */
class StatusFilterBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_solution_attempt_status_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProvider(requireActivity())[ReAttemptQuestionsSharedViewModel::class.java]
        val list = view.findViewById<LinearLayout>(R.id.status_filter_list)
        // Observes on viewLifecycleOwner, so updates stop once the view is destroyed. Each
        // emission clears the list first, so boxes are not duplicated.
        viewModel.filterOptions.observe(viewLifecycleOwner) { options ->
            list.removeAllViews()
            // Only AttemptStatusFilterItem entries get a box, and each new box starts unchecked.
            options.filterIsInstance<AttemptStatusFilterItem>().forEach { item ->
                list.addView(CheckBox(requireContext()).apply {
                    text = "${item.filterName} (${item.count})"
                    // Fires only on user ticks, since no code here sets the box state.
                    setOnCheckedChangeListener { _, checked -> viewModel.toggleFilter(item, checked) }
                })
            }
        }
        viewModel.loadFilterOptions()
        view.findViewById<View>(R.id.status_filter_apply).setOnClickListener {
            viewModel.applyFilters()
            dismiss()
        }
        view.findViewById<View>(R.id.status_filter_reset).setOnClickListener {
            viewModel.resetFilters()
            dismiss()
        }
    }

    companion object {
        fun newInstance() = StatusFilterBottomSheet()
    }
}
