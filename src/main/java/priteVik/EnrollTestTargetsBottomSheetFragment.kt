/*
 * A bottom sheet that lists suggested targets from the activity-scoped EnrollTargetsViewModel. The
 * adapter gets the same view model, so row actions go straight to it. The sheet only watches
 * targetsLiveData: each successful list replaces the rows, and an empty one closes the sheet.
 */
package priteVik

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding2.FragmentEnrollTestTargetsBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.network.RequestResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Lists the targets suggested after a test (the activity's EnrollTargetsViewModel holds them);
 * each row enrolls in its target or drops it, and the sheet closes once none is left.
 */
class EnrollTestTargetsBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentEnrollTestTargetsBinding
    private lateinit var viewModel: EnrollTargetsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_enroll_test_targets, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scope lets the sheet share the targets the activity's screens hold and see the
        // changes the rows make.
        viewModel = ViewModelProvider(requireActivity()).get(EnrollTargetsViewModel::class.java)
        val adapter = TargetsAdapter(viewModel)
        binding.targetsRv.layoutManager = LinearLayoutManager(requireContext())
        binding.targetsRv.adapter = adapter
        binding.closeIv.setOnClickListener { dismiss() }
        // Observed with the view's lifecycle, so updates stop once the sheet's view is destroyed;
        // loading and error results leave the rows as they are.
        viewModel.targetsLiveData.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                // The payload is read as a list of anything, and null entries are removed before
                // it reaches the adapter.
                val targets = result.data as List<*>
                if (targets.isEmpty()) dismiss() else adapter.submitList(targets.filterNotNull())
            }
        }
    }

    companion object {
        fun newInstance(): EnrollTestTargetsBottomSheetFragment = EnrollTestTargetsBottomSheetFragment()
    }
}
