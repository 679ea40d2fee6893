/*
 * Binds one filter row of the practice drawer. It shows the row's title, picks an icon by
 * comparing that title with localized strings, and checks the box when the row's questionState is
 * a key in the shared view model's filterDataMap. Tapping the row toggles that key and keeps
 * data.isSelected and the checkbox in step with it. Because the map lives in
 * CytaNoSharedViewModel, a rebound row shows the map's state rather than whatever data.isSelected
 * last held.
 */
package cytano

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemPracticeDrawerFilterBinding
import app.mcq.html.CytaNoSharedViewModel
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.resource_module.R

class FilterViewHolder(private val context: Context, private val binding: ItemPracticeDrawerFilterBinding) :
    RecyclerView.ViewHolder(binding.root) {
    private fun toggleFilter(
        viewModel: CytaNoSharedViewModel,
        data: FilterData,
        holder: FilterViewHolder,
        view: View
    ) {
        // The map, not data.isSelected, decides the direction: a present key is removed, otherwise
        // data is stored under its questionState. Two FilterData items with the same questionState
        // share one map entry.
        if (viewModel.filterDataMap.containsKey(data.questionState)) {
            viewModel.filterDataMap.remove(data.questionState)
            data.isSelected = false
            holder.binding.checkBox.isChecked = false
        } else {
            viewModel.filterDataMap[data.questionState] = data
            data.isSelected = true
            holder.binding.checkBox.isChecked = true
        }
    }

    private fun bindIcon(viewModel: CytaNoSharedViewModel, data: FilterData) {
        binding.titleTv.text = data.title
        // Reading the checked state from the map keeps a recycled holder from showing the previous
        // row's checkbox.
        binding.checkBox.isChecked = viewModel.filterDataMap.containsKey(data.questionState)
        // Icons are matched on the displayed title against the current locale's strings; a title
        // matching none of them leaves whatever drawable the recycled ImageView already had.
        when (data.title) {
            binding.iconIv.resources.getString(R.string.saved) -> {
                binding.iconIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.ic_bookmark_vault_blue
                    )
                )
            }
            binding.iconIv.resources.getString(R.string.unattempted) -> {
                binding.iconIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_grey_rounded_button
                    )
                )
            }
            binding.iconIv.resources.getString(R.string.incorrect) -> {
                binding.iconIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_round_corner_red
                    )
                )
            }
            binding.iconIv.resources.getString(R.string.partially_correct) -> {
                binding.iconIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_round_corner_yellow
                    )
                )
            }
            binding.iconIv.resources.getString(R.string.correct) -> {
                binding.iconIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        itemView.context,
                        R.drawable.bg_round_corner_green
                    )
                )
            }
        }
    }

    fun bind(viewModel: CytaNoSharedViewModel, data: FilterData) {
        bindIcon(viewModel, data)
        // Each bind replaces the previous listener, so a tap always acts on the data most recently
        // bound to this holder.
        this.itemView.setOnClickListener { v: View ->
            toggleFilter(viewModel, data, this, v)
        }
    }

}
