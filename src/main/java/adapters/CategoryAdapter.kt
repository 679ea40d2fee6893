/*
 * Keeps the category rows as an immutable list and changes the selection by submitting a copied
 * list. DiffUtil then rebinds only the rows whose isSelected flipped. Rows are keyed by
 * CategoryItem.index, and their contents are compared with equals.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.CategoryItem

/**
 * The profile's caste category sheet (app.ui.alert.CategorySelectDialog): one checkable row per
 * category, starting from items. A tap stages that category in the view model's pinData and checks
 * only its row; the sheet's Done commits it.
 */
class CategoryAdapter(
    items: List<Any>,
    private val viewModel: EditProfileViewModel,
) : ListAdapter<Any, CategoryAdapter.CategoryViewHolder>(CategoryDiffCallback()) {

    init {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder =
        CategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView
        )

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        // The cast requires every item to be a CategoryItem; an item of any other type throws
        // ClassCastException here.
        val item = getItem(position) as CategoryItem
        holder.row.text = item.name
        holder.row.isChecked = item.isSelected
        holder.row.setOnClickListener { select(item) }
    }

    private fun select(picked: CategoryItem) {
        // Only the category's name is staged, not its index.
        viewModel.pinData.value = picked.name
        // Each CategoryItem is copied with isSelected true only where its index matches, so at
        // most one row stays checked. For example, picking index 2 while index 0 is checked
        // unchecks 0 and checks 2. Items that are not categories pass through unchanged.
        submitList(currentList.map { if (it is CategoryItem) it.copy(isSelected = it.index == picked.index) else it })
    }

    class CategoryViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    private class CategoryDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * Any two items that are not CategoryItems both give null here, so they count as the same
         * row.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as? CategoryItem)?.index == (newItem as? CategoryItem)?.index

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
