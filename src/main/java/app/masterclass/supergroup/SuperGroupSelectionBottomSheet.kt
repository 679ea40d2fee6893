/*
 * Shows the super group choices in a full-screen bottom sheet dialog and closes it once one is
 * picked. The list comes from the parcelable bundle in the arguments, or from the activity-scoped
 * shared view model when that bundle holds none. Rows report taps to that view model, and this
 * sheet observes its selection events to dismiss.
 */
package app.masterclass.supergroup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.ext.getClassName
import app.ui.ext.toRefreshable

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroupSelectionBundle
import com.dornerio.tbapp.resource_module.R

import databinding.FragmentSuperGroupSelectionBinding

class SuperGroupSelectionBottomSheet : BottomSheetDialogFragment() {

    /**
     * Arguments are read first because initAdapter picks the fallback list from what they left in
     * superGroups; all steps need the created view for the binding and view lifecycle owner.
     */
    private fun init() {
        readArguments()
        observeSelection()
        initAdapter()
    }

    private fun initAdapter() {
        // The adapter and layout manager are created and attached only once per fragment instance.
        if (!::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            adapter = SuperGroupAdapter(viewModel)
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.adapter = adapter
        }

        // Without groups from the arguments, fall back to the shared view model's list
        if (superGroups.isNullOrEmpty()) {
            // A null view model list leaves an empty list, which the check below skips.
            superGroups = viewModel.superGroups?.toMutableList() ?: arrayListOf()
        }

        superGroups?.let {
            if (it.isNotEmpty()) {
                // The unchecked cast succeeds because generics are erased at runtime; an empty
                // list is never submitted.
                adapter.submitList(it as MutableList<Any>)
            }
        }
    }

    private fun readArguments() {
        arguments?.let {
            val selectionBundle = it.getParcelable("selectionBundle") as SuperGroupSelectionBundle?
            selectionBundle?.let {
                superGroups = it.listOfSuperGroups?.toMutableList()
                selectedSuperGroupID = it.selectedSuperGroupID
            }
        }
    }

    private fun observeSelection() {
        viewModel.superGroupSelectionEvents.toRefreshable()
            .observe(viewLifecycleOwner, {
                dismissOnSelection(it)
            })
    }

    private fun dismissOnSelection(superGroup: SuperGroup?) {
        // Any selection closes the sheet; the chosen group is not used here.
        dismiss()
    }

    private fun configureDialogWindow() {
        dialog?.window?.let {
            dialog?.window?.setBackgroundDrawable(
                ColorDrawable(Color.TRANSPARENT)
            )
            // Window.requestFeature is accepted only before the window content is set, so this
            // runs at the top of onCreateView, ahead of inflation.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetInverseColorDialogTheme
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        configureDialogWindow()
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.masterclass.R.layout.fragment_super_group_selection,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window across the whole screen each time the sheet starts.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Scoped to the host activity, so this is the instance the activity and its other fragments
     * also use.
     */
    private val viewModel by activityViewModels<MasterclassLandingSharedViewModel>()

    private lateinit var adapter: SuperGroupAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var binding: FragmentSuperGroupSelectionBinding

    private var selectedSuperGroupID = ""
    private var superGroups: MutableList<SuperGroup>? = arrayListOf()

    companion object {
        val TAG = this.getClassName()

        fun newInstance(superGroupSelectionBundle: SuperGroupSelectionBundle): SuperGroupSelectionBottomSheet {
            val args = Bundle()
            // This key must match the one readArguments looks up.
            args.putParcelable("selectionBundle", superGroupSelectionBundle)
            val fragment =
                SuperGroupSelectionBottomSheet()
            fragment.arguments = args
            return fragment
        }
    }
}
