/*
 * Shows a bottom sheet with a group's title and its component list, drawn by GalveVanAdapter.
 * Everything displayed comes from the GroupBundle passed to the constructor. Radio taps go to the
 * supplied callback, and the close icon dismisses the sheet. The view is inflated in onCreateView
 * and set up in onViewCreated, so the binding is only read after it is assigned.
 */
package galvevan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.studybinding.GroupBottomSheetBinding
import melrirel.GalveVanViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.galveVan.SimpleRadioCallback
import com.dornerio.tbapp.models.galveVan.bundle.GroupBundle
import com.dornerio.tbapp.resource_module.R

class GroupBottomSheetDialog(
    private val bundle: GroupBundle? = null,
    private val viewModel: GalveVanViewModel? = null,
    private val simpleRadioClickCallback: (SimpleRadioCallback) -> Unit = {}
) : BottomSheetDialogFragment()  {

    private var adapter: GalveVanAdapter?=null
    lateinit var binding: GroupBottomSheetBinding
    override fun getTheme() = R.style.BottomSheetInverseColorDialogTheme

    /**
     * The fragment manager rebuilds a shown sheet through the no-argument constructor when the
     * activity is recreated; with no groups or page to answer, that copy closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel == null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.study_module.R.layout.group_bottom_sheet_dialog,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager and spacing are set before setupAdapter attaches the adapter and
        // submits the list.
        initViews()
        setupClickListeners()
        setupAdapter()
        // Submits bundle.list a second time; ListAdapter ignores a submit of the list instance it
        // already holds.
        refreshList()
    }

    private fun setupAdapter() {
        // parentFragmentManager is passed down for the link holders to use.
        adapter = GalveVanAdapter(parentFragmentManager,simpleRadioClickCallback)
        binding.rvSubTab.adapter = adapter
        adapter?.submitList(bundle?.list)
    }


    private fun initViews() {
        // With no bundle, the title, layout manager and item spacing stay unset.
        bundle?.let {
            binding.tvTitle.text = bundle.title
            binding.rvSubTab.layoutManager = LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL,false)
            binding.rvSubTab.addItemDecoration(SpacingItemDecoration(requireContext()))
        }

    }



    private fun refreshList(){
        bundle?.let {
            adapter?.submitList(bundle.list)
        }
    }

    private fun setupClickListeners() = binding.run {
        ivClose.setOnClickListener(this@GroupBottomSheetDialog::onCloseClick)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
