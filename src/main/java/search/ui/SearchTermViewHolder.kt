/*
 * Shows one search term row. create inflates super_search_term_item through data binding. bind
 * sets the layout's term variable and a click listener that posts a SuperSearchTermClickedEvent
 * with that term on the default EventBus. bind must run on each reuse so the row shows and reports
 * the current term.
 */
package search.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.search.SuperSearchTerm
import com.dornerio.tbapp.search.R
import app.search.binding.SuperSearchTermItemBinding
import de.greenrobot.event.EventBus

class SearchTermViewHolder(
    private val binding: SuperSearchTermItemBinding

) :
    RecyclerView.ViewHolder(binding.root) {

    private fun bindClickListener(table: SuperSearchTerm) {
        // The listener is replaced on each bind, so a recycled row posts the term bound last, not
        // the one it first showed.
        binding.root.setOnClickListener { v -> onItemClicked(table, v) }
    }

    private fun onItemClicked(superSearchTerm: SuperSearchTerm, v: View) {
        val event = SuperSearchTermClickedEvent(superSearchTerm)
        EventBus.getDefault().post(event)
    }

    private fun bindTerm(table: SuperSearchTerm) {
        binding.term = table
    }

    fun bind(table: SuperSearchTerm) {
        bindTerm(table)
        bindClickListener(table)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SearchTermViewHolder {
            val binding = DataBindingUtil.inflate<SuperSearchTermItemBinding>(
                inflater,
                R.layout.super_search_term_item,
                viewGroup,
                false
            )
            return SearchTermViewHolder(
                binding
            )
        }
    }
}
