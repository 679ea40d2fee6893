package cytano.reattempt

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.practice.models.FilterData
import databinding.ItemFilterCardBinding

/**
 * The filter row: one label per question state with its count; the selected one is bold. A tap
 * hands the filter to the view model, and the screen then lists only its questions.
 */
class ReattemptFilterViewHolder(private val binding: ItemFilterCardBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(filters: List<FilterData>, viewModel: ReattemptPracticeViewModel) {
        val container = binding.filterContainer
        container.removeAllViews()
        val padding = DimensionUtils.dpToPx(8)
        filters.forEach { filter ->
            val label = TextView(itemView.context)
            label.text = "${filter.title} (${filter.count})"
            label.isSelected = filter.isSelected
            label.setTypeface(null, if (filter.isSelected) Typeface.BOLD else Typeface.NORMAL)
            label.setPadding(padding, padding, padding, padding)
            label.setOnClickListener { viewModel.filterUpdates.value = filter }
            container.addView(label)
        }
    }

    companion object {
        val layoutId: Int = R.layout.item_filter_card

        fun create(inflater: LayoutInflater, parent: ViewGroup): ReattemptFilterViewHolder =
            ReattemptFilterViewHolder(DataBindingUtil.inflate(inflater, layoutId, parent, false))
    }
}
