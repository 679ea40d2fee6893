/*
 * Shows a full-height bottom sheet listing academic degrees from the shared profile view model,
 * with a search box that narrows the list. onViewCreated sets up the views, fetches the
 * activity-scoped EditProfileViewModel and observes its constant data. Each Success result
 * replaces the degree strings and rebuilds the adapter, marking entries found in degreesData as
 * selected. Search text changes are debounced through searchJob and then call filterDegrees, which
 * rebuilds items from the same degree list. Done writes categoriesData into degreesData and
 * dismisses, and onDestroy writes degreesData back into categoriesData.
 */
package app.ui.alert

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.userprofile.edit.EditProfileViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.userprofile.R
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantLists
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.DegreeItem
import databinding.AddEducationBottomSheetBinding
import adapters.DegreeAdapter
import java.util.Locale

class AddEducationDialog : BottomSheetDialogFragment() {

    /**
     * Raw entries taken from academicDegrees; it stays empty until a valid constant result
     * arrives, and filterDegrees does nothing while it is empty.
     */
    private var degrees: MutableList<Any> = mutableListOf()
    private lateinit var sharedEditProfileViewModel: EditProfileViewModel
    lateinit var binding: AddEducationBottomSheetBinding
    private var adapter: DegreeAdapter? = null
    /**
     * The pending debounced search run, replaced on each query change and cancelled in
     * onDestroyView.
     */
    private var searchJob: Job? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The parent of the inflated layout is the sheet container, so clearing its background
        // leaves only the layout's own background visible.
        val bottomSheet = requireView().parent as View
        bottomSheet.setBackgroundColor(
            Color.TRANSPARENT
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).also {
            // Opens the sheet fully expanded instead of at its peek height.
            it.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.add_education_bottom_sheet,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViewModel must run before initViewModelObservers, because sharedEditProfileViewModel
        // is lateinit and reading it earlier throws.
        initViews()
        initViewModel()
        initViewModelObservers()
    }


    private fun initViewModelObservers() {
        // The fragment itself is the lifecycle owner, so the observer stays attached until the
        // fragment is destroyed. If a Success value is already held, it is delivered at once and
        // the list appears right away. Other results are ignored.
        sharedEditProfileViewModel.constantDataResult?.observe(this) {
            when (it) {
                is RequestResult.Success -> handleDegreeResult(it.data as MutableList<Any>)
                else -> {}
            }
        }
    }

    private fun initViews() {
        binding.degreesRecyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.doneButton.setOnClickListener { onDoneClicked(it) }
        binding.searchView.setOnQueryTextListener(SearchQueryListener())
    }

    private fun filterDegrees(query: String) {
        if (degrees.isNotEmpty()) {
            // Items are rebuilt from the raw list on every run, so the selection flags reflect
            // degreesData as it is now. Matching is a case-insensitive substring test in the
            // default locale: the query "bach" keeps "Bachelor of Arts", and an empty query keeps
            // every item.
            val filtered = buildDegreeItems(degrees).filter { item ->
                if (item is DegreeItem) {
                    item.name.lowercase(Locale.getDefault())
                        .contains(query.lowercase(Locale.getDefault()))
                } else {
                    false
                }
            }
            adapter?.update(filtered)
            updateEmptyState(filtered)
        }
    }

    private fun updateEmptyState(items: List<Any>) {
        if (items.isNotEmpty()) {
            binding.emptyView.visibility = View.GONE
        } else {
            binding.emptyView.visibility = View.VISIBLE
        }
    }

    private fun initViewModel() {
        sharedEditProfileViewModel = ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java)
    }

    private fun handleDegreeResult(data: List<Any>?) {
        // Only the first element is inspected. If it is missing or is not ConstantLists, degrees
        // keeps its previous contents and the adapter is still rebuilt from them.
        if (!data.isNullOrEmpty() && data[0] is ConstantLists) {
            val constantLists = data[0] as ConstantLists
            degrees = constantLists.academicDegrees.toMutableList()
        }
        setupAdapter(degrees)
    }

    private fun setupAdapter(list: List<Any>) {
        val items = buildDegreeItems(list)
        // A new adapter is created for every result instead of updating the existing one. The
        // empty view is not updated on this path, only after filtering.
        adapter = DegreeAdapter(items, sharedEditProfileViewModel)
        binding.degreesRecyclerView.adapter = adapter
    }

    private fun buildDegreeItems(list: List<Any>): List<Any> {
        val newList = mutableListOf<Any>()
        // The value is copied into a mutable set so the blank entry can be dropped without
        // changing the view model's value. It is null when degreesData or its value is absent, and
        // then no item is selected.
        val savedDegrees = sharedEditProfileViewModel.degreesData?.value?.toMutableSet()

        if (savedDegrees != null) {
            if (savedDegrees.contains("")) {
                savedDegrees.remove("")
            }
        }

        // Non-String entries are skipped but still advance the index, so ["BSc", 5, "MSc"] yields
        // items with indices 0 and 2.
        for ((index, item) in list.withIndex()) {
            when (item) {
                is String -> {
                    val isSelected = containsDegree(savedDegrees, item)
                    newList.add(DegreeItem(index, item, isSelected))
                }
            }
        }
        return newList
    }


    /**
     * Checks if a degree is contained in the saved degrees set.
     */
    private fun containsDegree(degree: Set<*>?, item: String): Boolean {
        return degree?.contains(item) ?: false
    }

    /**
     * Handles confirmation by updating view model data.
     */
    private fun onDoneClicked(view: View) {
        // Whatever categoriesData currently holds is cast to a string set and stored as
        // degreesData before the sheet closes.
        sharedEditProfileViewModel.degreesData?.value = (sharedEditProfileViewModel.categoriesData?.value as MutableSet<*>?) as Set<String>?
        dismiss()
    }

    override fun onDestroyView() {
        // The coroutine scope is not tied to the fragment, so cancelling here stops a pending
        // filter run from reaching binding after the view is gone.
        searchJob?.cancel()
        super.onDestroyView()
    }

    /**
     * Copies the saved degrees back into the categories data before the dialog is destroyed.
     */
    override fun onDestroy() {
        sharedEditProfileViewModel.categoriesData.value = sharedEditProfileViewModel.degreesData.value
        super.onDestroy()
    }

    /**
     * SearchView listener that filters the degree list 500 ms after each query change.
     */
    inner class SearchQueryListener : SearchView.OnQueryTextListener,
        androidx.appcompat.widget.SearchView.OnQueryTextListener {
        /**
         * Returning false leaves submit handling to the SearchView; filtering happens only on text
         * changes. The listener implements both the platform and AndroidX SearchView interfaces,
         * so either widget can use it.
         */
        override fun onQueryTextSubmit(query: String): Boolean = false

        override fun onQueryTextChange(newText: String): Boolean {
            // Each change schedules a filter run 500 ms later on the main thread. A newer change
            // cancels the pending run, so only the last query is filtered.
            searchJob?.cancel()
            searchJob = CoroutineScope(Dispatchers.Main).launch {
                delay(500)
                filterDegrees(newText)
            }
            return false
        }
    }
}
