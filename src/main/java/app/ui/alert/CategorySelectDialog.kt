/*
 * Shows a bottom sheet for picking one caste category from the shared profile view model's
 * constant data. After the view is built, the activity-scoped EditProfileViewModel is fetched and
 * its constant data is observed. Each valid Success result rebuilds the adapter, marking entries
 * equal to nameData as selected. pinData holds the pending choice: Done copies it into nameData,
 * Cancel leaves nameData unchanged, and onDestroy resets pinData to nameData in both cases.
 */
package app.ui.alert

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.userprofile.edit.EditProfileViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.CategoryItem
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.ConstantLists
import databinding.CategorySelectBinding
import adapters.CategoryAdapter

class CategorySelectDialog : BottomSheetDialogFragment() {

    lateinit var binding: CategorySelectBinding
    /**
     * Assigned only in handleCategoryResult; reading it before a valid result arrives throws.
     */
    lateinit var categoryList: MutableList<Any>
    private lateinit var sharedEditProfileViewModel: EditProfileViewModel
    private var adapter: CategoryAdapter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Clears the sheet container's background so only the inflated layout's own background
        // shows.
        val bottomSheet = requireView().parent as View
        bottomSheet.setBackgroundColor(
            Color.TRANSPARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, com.dornerio.tbapp.userprofile.R.layout.category_select_bottom_sheet,
            container,
            false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initViewModel()
        // initViewModel must come before the observers are attached, because
        // sharedEditProfileViewModel is lateinit.
        initViewModelObservers()
    }


    private fun initViewModelObservers() {
        // The observer lives until the fragment is destroyed. An already-held Success value is
        // delivered immediately, and non-Success results are ignored.
        sharedEditProfileViewModel.constantDataResult?.observe(this) {
            when (it) {
                is RequestResult.Success -> handleCategoryResult(it.data as MutableList<Any>)
                else -> {}
            }
        }
    }

    private fun initViews() {
        binding.titleText.setText(getString(R.string.select_categogy))
        binding.categoriesRecyclerView.layoutManager = LinearLayoutManager(
            activity,
            LinearLayoutManager.VERTICAL,
            false
        )

        binding.doneButton.setOnClickListener { onDoneClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    private fun initViewModel() {
        sharedEditProfileViewModel = ViewModelProvider(requireActivity()).get(EditProfileViewModel::class.java)
    }

    private fun handleCategoryResult(data: List<Any>?) {
        // Empty data, or data whose first element is not ConstantLists, leaves the current adapter
        // and categoryList untouched.
        if (!data.isNullOrEmpty() && data[0] is ConstantLists) {
            val constantLists = data[0] as ConstantLists
            categoryList = constantLists.casteCategories.toMutableList()
            updateAdapter(categoryList)
        }
    }

    /**
     * Updates the adapter with a new list of caste categories.
     */
    private fun updateAdapter(list: List<Any>) {
        val items = buildCategoryItems(list)
        // The adapter receives the items both through its constructor and through submitList just
        // below.
        adapter = CategoryAdapter(items, sharedEditProfileViewModel)
        binding.categoriesRecyclerView.adapter = adapter
        adapter?.submitList(items)
    }

    /**
     * Builds a list of category items from a raw list.
     * It marks the selected item based on view model data.
     */
    private fun buildCategoryItems(list: List<Any>): List<Any> {
        val newList = mutableListOf<Any>()
        // The cast throws if nameData holds a non-String value. A null selection leaves every item
        // unselected.
        val currentSelection = sharedEditProfileViewModel.nameData?.value as String?

        for ((index, item) in list.withIndex()) {
            if (item is String) {
                // The comparison is exact, case-sensitive equality, so every entry equal to the
                // saved name is marked, including duplicate strings.
                val isSelected = item == currentSelection
                newList.add(CategoryItem(index, item, isSelected))
            }
        }
        return newList
    }

    /**
     * Handles confirmation by updating view model data.
     */
    private fun onDoneClicked(view: View) {
        // pinData is read as the pending choice and committed to nameData.
        sharedEditProfileViewModel.nameData?.value = sharedEditProfileViewModel.pinData?.value
        dismiss()
    }

    /**
     * Dismisses the dialog without saving the selection.
     */
    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * Resets the pin data to the saved selection when the dialog is destroyed.
     */
    override fun onDestroy() {
        // After Done, both values hold the new choice. After Cancel, pinData returns to the
        // earlier nameData, so the next sheet opens from the committed value.
        sharedEditProfileViewModel.pinData.value = sharedEditProfileViewModel.nameData.value
        super.onDestroy()
    }
}
