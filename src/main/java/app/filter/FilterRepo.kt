/*
 * Keeps one fetched FilterResponse in memory and derives every list the filter UI shows from it.
 * getFilterResponse or buildFilterList must run first, because they store the response that
 * buildCategoryAndItems, applySelection, searchFilterItems, clearSelections and getSelectedFilters
 * read. Selection state lives on the response's own category and item objects, so changes made by
 * applySelection or clearSelections show up in later lists and in getSelectedFilters.
 * buildCategoryAndItems also records the category chips in categoryItems, which searchFilterItems
 * reuses as the first element of its result.
 */
package app.filter

import android.text.TextUtils
import com.example.filter_dialog.models.CategoryItem
import com.example.filter_dialog.models.FilterCategory
import com.example.filter_dialog.models.FilterItem
import com.example.filter_dialog.models.FilterResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FilterRepo(private val type: String) : BaseRepository() {

    /**
     * Retrofit instance comes from BaseRepository; the type passed to the constructor fills the
     * {type} path segment on every request.
     */
    private val api = retrofit.create(FilterApi::class.java)

    /**
     * Last category list built by buildCategoryAndItems; empty until that runs, so
     * searchFilterItems returns no chips before it.
     */
    private var categoryItems = mutableListOf<CategoryItem>()
    /**
     * Selected item ids grouped by category type, rebuilt from scratch on each getSelectedFilters
     * call; null until the first call.
     */
    var selectedIds: MutableMap<String, MutableList<String>>? = null
        private set
    /**
     * Cached response; once set, a later load can rebuild lists without another network request.
     */
    var filterResponse: FilterResponse? = null
        private set

    /**
     * Runs the request on ioDispatcher and turns the response into the same two-element list that
     * buildCategoryAndItems returns.
     */
    suspend fun getFilterResponse(filterPos: String): List<Any> {
        return withContext(ioDispatcher) {
            val response = async {
                api.getFilter(type, FilterResponse.getFilterQuery())
            }
            buildFilterList(response.await(), filterPos)
        }
    }

    /**
     * Stores the response, copies each category's type onto its items, and shows the category at
     * filterPos. A position that fails to parse becomes 0, and one at or past the category count
     * falls back to 0. For example, "7" with 3 categories shows category 0. A null filter list
     * makes the `!!` throw.
     */
    fun buildFilterList(
        filterResponse: FilterResponse, filterPos: String
    ): List<Any> {
        var filterPosition = 0
        try {
            filterPosition = Integer.parseInt(filterPos)
        } catch (ex: Exception) {
        }
        this.filterResponse = filterResponse
        // Items need their category type so they can be told apart once they leave their category.
        for (category in filterResponse.filterData?.filter?.filters!!) {
            for (item in category?.filterItems!!) {
                item?.type = category.type
            }
        }
        return if (filterPosition < filterResponse.filterData?.filter?.filters?.size!!) {
            buildCategoryAndItems(filterPosition)
        } else {
            buildCategoryAndItems(0)
        }
    }

    /**
     * Returns the index of the last category flagged selected, or 0 when none is flagged or
     * nothing has been loaded.
     */
    private fun getSelectedCategoryIndex(): Int {
        var selectedCategoryIndex = 0
        filterResponse?.let {
            it.filterData?.filter?.filters?.forEachIndexed { index, category ->
                if (category.isSelected) {
                    selectedCategoryIndex = index
                }
            }
        }
        return selectedCategoryIndex
    }

    // Propagates a selection change to the categories before and after the selected one
    fun applySelection(
        filterItem: FilterItem
    ) {
        filterResponse?.let {
            // With 4 categories and category 1 selected, parentCategoryIndex is 0 and
            // childCategoryIndex is 2. Category 0 gets applyChildSelection, category 2 gets
            // applyParentSelection, and the lower loop then carries each item of category 2 into
            // category 3.
            val selectedCategoryIndex = getSelectedCategoryIndex()
            val categories = it.filterData?.filter?.filters!!
            val parentCategoryIndex = selectedCategoryIndex - 1
            val childCategoryIndex = selectedCategoryIndex + 1
            applyChildSelection(filterItem, parentCategoryIndex, categories)
            applyParentSelection(filterItem, childCategoryIndex, categories)
            // Walks from parentCategoryIndex down to 1; at each step, every item of that category
            // is applied to the category just below it.
            if (parentCategoryIndex > 0) {
                var _parentCategoryIndex = parentCategoryIndex
                while (_parentCategoryIndex > 0) {
                    val parentItems = categories[_parentCategoryIndex].filterItems
                    parentItems?.forEach { childItem ->
                        val _index = _parentCategoryIndex - 1
                        applyChildSelection(childItem, _index, categories)
                    }
                    _parentCategoryIndex -= 1
                }
            }
            // Walks from childCategoryIndex up to the second-to-last category; every item of each
            // one is applied to the next category, so the last category is reached without
            // indexing past the end.
            if (childCategoryIndex < categories.size - 1) {
                var _childCategoryIndex = childCategoryIndex
                while (_childCategoryIndex < categories.size - 1) {
                    val childItems = categories[_childCategoryIndex].filterItems
                    childItems?.forEach { childItem ->
                        val _index = _childCategoryIndex + 1
                        applyParentSelection(childItem, _index, categories)
                    }
                    _childCategoryIndex += 1
                }
            }
        }
    }

    // Updates the selection counts of the items in the given category whose id is a parent id of filterItem
    private fun applyParentSelection(
        filterItem: FilterItem, childCategoryIndex: Int,
        categories: MutableList<FilterCategory>
    ) {
        // An index at or past the end leaves everything unchanged; this happens when the selected
        // category is the last one.
        if (childCategoryIndex < categories.size) {
            val childCategory = categories[childCategoryIndex]
            val childItems = childCategory.filterItems
            childItems?.forEach { item ->
                filterItem.parId?.forEach { parentId ->
                    if (parentId == item._id) {
                        // Counting jumps from 0 straight to 2, and drops from 2 straight back to
                        // 0. Selecting twice gives 0 → 2 → 3; deselecting then gives 3 → 2 → 0.
                        // The item stays selected while its count is above 0.
                        if (filterItem.isSelected) {
                            if (item.selectionCount == 0) {
                                item.selectionCount = 2
                            } else {
                                item.selectionCount += 1
                            }
                        } else {
                            if (item.selectionCount == 2) {
                                item.selectionCount = 0
                            } else {
                                item.selectionCount -= 1
                            }
                        }
                        item.isSelected = item.selectionCount > 0
                    }
                }
            }
        }
    }

    // Mirrors the selection of filterItem onto the items in the given category that list it as a parent
    private fun applyChildSelection(
        filterItem: FilterItem, parentCategoryIndex: Int, categories: MutableList<FilterCategory>
    ) {
        // filterItem's own count moves first, and never below 0 on deselect. It then moves once
        // more for each matching item in the target category. For example, a selected item matched
        // by two items rises by 3 in total.
        if (filterItem.isSelected) {
            filterItem.selectionCount += 1
        } else {
            if (filterItem.selectionCount > 0) {
                filterItem.selectionCount -= 1
            }
        }
        // -1 means there is no category on that side, so only the count update above happens.
        if (parentCategoryIndex > -1) {
            val parentCategory = categories[parentCategoryIndex]
            val parentItems = parentCategory.filterItems
            parentItems?.forEach { item ->
                item.parId?.forEach { itemId ->
                    if (filterItem._id == itemId) {
                        // Each matching item takes filterItem's selection state directly, whatever
                        // it was before.
                        item.isSelected = filterItem.isSelected
                        if (filterItem.isSelected) {
                            filterItem.selectionCount += 1
                        } else {
                            if (filterItem.selectionCount > 0) {
                                filterItem.selectionCount -= 1
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Three known types get fixed display titles, and any other type is shown as it is. A null
     * type throws through `!!`.
     */
    private fun getCategoryTitle(category: FilterCategory): String {
        return when (category.type) {
            "targets" -> "Exams"
            "targetsSGs" -> "Exam Categories"
            "subjects" -> "Subjects"
            else -> category.type!!
        }
    }

    /**
     * Returns [chips copy, items of the chosen category], or an empty list when no response is
     * stored. Only the chosen category is flagged selected, which getSelectedCategoryIndex relies
     * on later. An index outside the category list throws.
     */
    fun buildCategoryAndItems(selectedCategoryPos: Int): List<Any> {
        val items = mutableListOf<Any>()
        val categories = mutableListOf<CategoryItem>()
        filterResponse?.let {
            it.filterData?.filter?.filters?.forEachIndexed { index, item ->
                val selected = index == selectedCategoryPos
                categories.add(
                    CategoryItem(
                        index, item.type, selected, getCategoryTitle(item)
                    )
                )
                item.isSelected = selected
            }
            val filterItems = it.filterData?.filter?.filters?.get(
                selectedCategoryPos
            )?.filterItems!!.toMutableList()
            // Clears any earlier search highlight, because the full list is shown here.
            filterItems.forEach { it.searchedText = "" }
            categoryItems = categories.toMutableList()
            items.add(categoryItems.toMutableList())
            items.add(filterItems)
        }
        return items
    }

    /**
     * Only isSelected is reset on every item; selectionCount values are left as they are.
     */
    fun clearSelections() {
        filterResponse?.let {
            for (category in it.filterData?.filter?.filters!!) {
                for (item in category.filterItems!!) {
                    item.isSelected = false
                }
            }
        }
    }

    /**
     * Returns one entry per category type: the selected ids joined by commas, or "" when none are
     * selected. For example, subjects with a and b selected gives "a,b", and targets with nothing
     * selected gives "". The same ids stay grouped in selectedIds.
     */
    fun getSelectedFilters(): Map<String, String> {
        val selectedFilter = mutableMapOf<String, String>()
        if (selectedIds == null) {
            selectedIds = mutableMapOf()
        }
        // Clearing first keeps ids from an earlier call out of the result, since only items
        // selected now are added.
        selectedIds?.let { selectedItems ->
            selectedItems.clear()
            filterResponse?.let {
                it.filterData?.filter?.filters!!.forEach { category ->
                    selectedFilter[category?.type!!] = ""
                    for (item in category.filterItems!!) {
                        if (item.isSelected) {
                            if (!selectedItems.containsKey(category.type)) {
                                selectedItems[category.type!!] = mutableListOf()
                                selectedItems[category.type]?.add(item._id)
                            } else {
                                selectedItems[category.type]?.add(item._id)
                            }
                        }
                    }
                }
            }
            selectedItems.forEach { item ->
                selectedFilter[item.key] = item.value.joinToString(separator = ",")
            }
        }
        return selectedFilter
    }

    /**
     * Returns [chips copy, items] for the current category. Empty text gives every item with its
     * highlight cleared. Any other text keeps the items whose name contains it, ignoring case, and
     * marks each kept item with that text. Without a stored response, the list holds only the
     * chips.
     */
    fun searchFilterItems(
        searchedText: String
    ): MutableList<Any> {
        val list = mutableListOf<Any>()
        val items = mutableListOf<FilterItem>()
        list.add(categoryItems.toMutableList())
        filterResponse?.let {
            if (TextUtils.isEmpty(searchedText)) {
                val filterItems = it.filterData?.filter?.filters?.get(
                    getSelectedCategoryIndex()
                )?.filterItems
                filterItems?.forEach {
                    it.searchedText = ""
                }
                list.add(
                    it.filterData?.filter?.filters?.get(
                        getSelectedCategoryIndex()
                    )?.filterItems!!
                )
            } else {
                it.filterData?.filter?.filters?.get(
                    getSelectedCategoryIndex()
                )?.filterItems?.forEach { item ->
                    if (item?.name?.contains(searchedText, true)!!) {
                        item.searchedText = searchedText
                        items.add(item)
                    }
                }
                list.add(items)
            }
        }
        return list
    }

}
