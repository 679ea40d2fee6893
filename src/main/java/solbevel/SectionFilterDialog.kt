/*
 * A bottom sheet that lists the section names passed in its arguments as numbered filter items and
 * closes once one is chosen. newInstance stores the names in a bundle. After the view exists, init
 * fetches the activity-scoped shared view model, starts watching its filter item, sets up the
 * list, and then turns the names into FilterItems numbered from 1 and submits them. A tap in
 * FilterItemViewHolder sets the item on that same view model, which this sheet observes in order
 * to dismiss itself.
 */
package solbevel

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.solutions.filter.TestSolutionSharedViewModel
import binding.FragmentSolutionFiltersBinding
import app.ui.ext.toRefreshable

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tests.solutions.filterBottomSheet.FilterItem
import com.dornerio.tbapp.test.R

class SectionFilterDialog : BottomSheetDialogFragment() {

    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var binding: FragmentSolutionFiltersBinding
    lateinit var testSolutionSharedViewModel: TestSolutionSharedViewModel
    private lateinit var adapter: FilterAdapter
    private lateinit var itemDecorator: FilterItemDecoration

    private fun init() {
        // The view model must be fetched first, because observeDismissal and the adapter both use
        // it.
        initViewModels()
        observeDismissal()
        initAdapter()
        loadSectionNames()
    }

    private fun initAdapter() {
        linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        adapter = FilterAdapter(context!!, testSolutionSharedViewModel)
        itemDecorator = FilterItemDecoration(requireContext())
        binding.recyclerView?.adapter = adapter
        binding.recyclerView?.layoutManager = linearLayoutManager
        binding.recyclerView?.addItemDecoration(itemDecorator)
    }

    private fun initViewModels() {
        // Scoping to the activity means the sheet and its host get the same instance, and it lives
        // on after the dialog is dismissed.
        testSolutionSharedViewModel =
            ViewModelProvider(requireActivity()).get(TestSolutionSharedViewModel::class.java)
    }

    private fun loadSectionNames() {
        // If the arguments or the key are missing, nothing is submitted and the list stays empty.
        if (arguments != null && arguments!!.containsKey("section_name_list")) {
            arguments!!.getStringArrayList("section_name_list")?.let {
                submitSectionNames(it)
            }
        }
    }

    // Close the sheet as soon as a filter item is picked
    private fun observeDismissal() {
        // The observer is tied to the view's lifecycle owner, so it is removed when the sheet's
        // view is destroyed.
        testSolutionSharedViewModel.filterItemData.toRefreshable().observe(viewLifecycleOwner, {
            dismiss()
        })
    }

    private fun submitSectionNames(dataList: ArrayList<String>) {
        val itemList = ArrayList<Any>()
        var count = 0
        // Numbering starts at 1: names ["A", "B"] become FilterItem("1", "A") and FilterItem("2",
        // "B").
        for (data in dataList) {
            count++
            itemList.add(FilterItem(count.toString(), data))
        }
        // An empty name list submits nothing, so the sheet shows no rows.
        if (itemList.isNotEmpty())
            adapter.submitList(itemList)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Let the sheet's own background show through the container
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_solution_filters, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    companion object {

        fun newInstance(sectionNameList: ArrayList<String>): SectionFilterDialog {
            val sectionFilterDialog = SectionFilterDialog()
            val bundle = Bundle()
            // This key must match the one that loadSectionNames reads.
            bundle.putStringArrayList("section_name_list", sectionNameList)
            sectionFilterDialog.arguments = bundle
            return sectionFilterDialog
        }
    }
}
