/*
 * Binds the chips above the sectional summary from SectionChipItem values. Selection lives in the
 * items, and the adapter only reports a tapped position to the view model. A new list whose
 * isSelected flags differ redraws the chips that changed.
 */
package app.melvavo

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.analysis2.melvaVo.SectionChipItem
import com.dornerio.tbapp.test.R
import test.analysis.TestAnalysis2ViewModel

/**
 * The chips above the sectional summary, one per card, the selected one in bold. A tap reports its
 * position as the view model's progress, which selects it and scrolls the cards to it.
 */
class MelvaVoChipAdapter(
    private val context: Context,
    private val viewModel: TestAnalysis2ViewModel
) : ListAdapter<SectionChipItem, MelvaVoChipAdapter.ChipHolder>(DIFF) {

    class ChipHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.melva_vo_chip_title)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ChipHolder(LayoutInflater.from(context).inflate(R.layout.item_sectional_summary_chip, parent, false))

    override fun onBindViewHolder(holder: ChipHolder, position: Int) {
        val chip = getItem(position)
        holder.title.text = chip.title
        // Sets the view's selected state as well as the bold type below, so both follow the same
        // flag.
        holder.title.isSelected = chip.isSelected
        holder.title.setTypeface(null, if (chip.isSelected) Typeface.BOLD else Typeface.NORMAL)
        // The position is read when the chip is tapped, not when it is bound, so it reflects any
        // moves since binding. It is NO_POSITION (-1) if the chip has already been removed.
        holder.itemView.setOnClickListener { viewModel.onProgress(holder.bindingAdapterPosition) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SectionChipItem>() {
            // Chips are matched across lists by id.
            override fun areItemsTheSame(oldItem: SectionChipItem, newItem: SectionChipItem) = oldItem.id == newItem.id
            // Contents match only when the items are equal and isSelected also agrees, so a change
            // in selection always rebinds the chip.
            override fun areContentsTheSame(oldItem: SectionChipItem, newItem: SectionChipItem) =
                oldItem == newItem && oldItem.isSelected == newItem.isSelected
        }
    }
}
