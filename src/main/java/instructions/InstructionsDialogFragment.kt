/*
 * Shows the test instructions as a full-screen, non-cancelable dialog over the current test. Once
 * the view is inflated, onViewCreated gets the activity-scoped shared view model, sets up the
 * RecyclerView and its adapter, and wires the back button. It then fills the list from the view
 * model's instruction list, with a declaration entry added last. The view model and adapter are
 * lateinit, so that setup must finish before the list is loaded.
 */
package instructions

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.test.R
import app.question.webview.TestAttemptSharedViewModel
import app.ui.binding.FragmentInstructionsDialogFragmentBinding
import app.test.instructions.InstructionsAdapter
import app.ui.util.setThrottledClickListener

class InstructionsDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentInstructionsDialogFragmentBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    /**
     * Assigned in setupRecyclerView, which must run before loadInstructions reads it.
     */
    private lateinit var adapter: InstructionsAdapter

    companion object {
        fun create() = InstructionsDialogFragment()
    }

    private fun setupBackButton() {
        binding.backToTest.setThrottledClickListener { dismiss() }
    }

    private fun loadInstructions() {
        val dataList = testAttemptSharedViewModel.buildInstructionList()
        // The declaration always follows the view model's items, so it shows as the final row.
        dataList += TestInstructionInfo(
            requireContext().getString(com.dornerio.tbapp.resource_module.R.string.test_declaration),
        )
        adapter.submitList(dataList)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        adapter = InstructionsAdapter(true)
        binding.recyclerView.adapter = adapter
    }

    private fun init() {
        initViewModel()
        setupRecyclerView()
        setupBackButton()
    }

    private fun initViewModel() {
        // The provider is keyed on the activity, so this returns the same instance the activity
        // and its other fragments get.
        testAttemptSharedViewModel = ViewModelProvider(
            requireActivity(),
        ).get(TestAttemptSharedViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_instructions_dialog_fragment,
            container,
            false,
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Turns off dismissal by back press or outside touch, which leaves backToTest as the
            // only way out.
            isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must come first, because loadInstructions touches the lateinit view model and
        // adapter and would throw if they were unset.
        init()
        loadInstructions()
    }
}
