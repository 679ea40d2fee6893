/*
 * Displays a list of analysis cards in a RecyclerView, giving each TestSeriesAnalysisCardData its
 * card layout and any other item an empty row. getItemViewType picks a type from the item's class,
 * and onCreateViewHolder turns that type into a holder. onBindViewHolder then casts the item back
 * according to the holder's class, so all three must keep the same class-to-type mapping.
 * AnalysisCardDiffCallback does the diffing.
 */
package testseries.analysis.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.testSeries.analysis.TestSeriesAnalysisCardData
import testseries.analysis.adapters.TestSeriesAnalysisCardViewHolder

class AnalysisCardAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(AnalysisCardDiffCallback()) {

    override fun getItem(position: Int): Any = super.getItem(position)

    /**
     * Items that are not card data map to 0. No constant uses 0, so onCreateViewHolder gives these
     * items an empty holder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is TestSeriesAnalysisCardData -> TYPE_ANALYSIS_CARD
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Only card holders receive data, and the empty holder is left unbound. The cast holds as
        // long as TYPE_ANALYSIS_CARD is produced only for TestSeriesAnalysisCardData.
        when (holder) {
            is TestSeriesAnalysisCardViewHolder -> {
                holder.bind(item as TestSeriesAnalysisCardData)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_ANALYSIS_CARD -> TestSeriesAnalysisCardViewHolder.create(layoutInflater, parent)

            else -> EmptyItemViewHolder.create(parent)
        }
    }

    companion object {
        private const val TYPE_ANALYSIS_CARD = 0x01
    }
}

/**
 * Both checks return false, so DiffUtil treats each old item as removed and each new one as
 * inserted. Every submitList therefore rebinds all rows instead of moving or updating them in
 * place.
 */
class AnalysisCardDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = false

    override fun areContentsTheSame(oldItem: Any, newItem: Any) = false
}
