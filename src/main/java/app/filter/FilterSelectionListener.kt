package app.filter

import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterItem

/** Hears the filter screen's taps: an item ticked or unticked, and a category tab chosen. */
interface FilterSelectionListener {
    fun onFilterSelected(filterItem: FilterItem)
    fun onCategorySelected(categoryItem: CategoryItem)
}
