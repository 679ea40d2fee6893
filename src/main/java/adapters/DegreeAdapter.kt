package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.userprofile.edit.EditProfileViewModel
import com.dornerio.tbapp.userprofile.edit.models.constantmodels.DegreeItem

/**
 * The profile's education sheet (app.ui.alert.AddEducationDialog): one checkable row per degree,
 * starting from items. A tap ticks or unticks that degree and stages the picked set in the view
 * model's categoriesData (starting from the saved degreesData); the sheet's Done commits it.
 */
class DegreeAdapter(
    items: List<Any>,
    private val viewModel: EditProfileViewModel,
) : ListAdapter<Any, DegreeAdapter.DegreeViewHolder>(DegreeDiffCallback()) {

    init {
        submitList(items)
    }

    /** Shows items (the sheet's search result) in place of the current rows. */
    fun update(items: List<Any>) {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DegreeViewHolder =
        DegreeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
        )

    override fun onBindViewHolder(holder: DegreeViewHolder, position: Int) {
        val item = getItem(position) as DegreeItem
        holder.row.text = item.name
        holder.row.isChecked = item.isSelected
        holder.row.setOnClickListener { toggle(item) }
    }

    private fun toggle(picked: DegreeItem) {
        @Suppress("UNCHECKED_CAST")
        val staged = ((viewModel.categoriesData.value as? Set<String>) ?: viewModel.degreesData.value ?: emptySet())
            .toMutableSet()
        if (picked.isSelected) staged.remove(picked.name) else staged.add(picked.name)
        viewModel.categoriesData.value = staged
        submitList(currentList.map { if (it is DegreeItem && it.index == picked.index) it.copy(isSelected = !it.isSelected) else it })
    }

    class DegreeViewHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)

    private class DegreeDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            (oldItem as? DegreeItem)?.index == (newItem as? DegreeItem)?.index

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
    }
}
