/*
 * Holds the title row for the previous successful batches section; bind resolves the item's title
 * resource id into the text view.
 */
package app.select.holders

import androidx.recyclerview.widget.RecyclerView
import app.databinding3.BatchTitleBinding
import com.dornerio.tbapp.models.viewType.OurPreviousSuccessfulBatchesTitleView
import com.dornerio.tbapp.select.R

/**
 * Provides no inflate, so the adapter must create the binding from layoutId itself.
 */
class PreviousBatchesTitleViewHolder(private val binding: BatchTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object {
        /** The select feed's names for the same row. */
        val factory get() = this
        val layoutId = R.layout.item_our_previous_successful_batches_title_section
    }

    fun bind(item: OurPreviousSuccessfulBatchesTitleView){
        binding.titleTv.text = binding.root.context.getString(item.title)
    }
}
