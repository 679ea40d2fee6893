/*
 * Shows the no-results row of a previous-year-paper search by copying the query text of a
 * SearchQuery into the row. The layout is inflated unattached, and RecyclerView adds it later.
 */
package pyp.search

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PypSearchNoResultBinding
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.test.R

class NoResultViewHolder(private val context: Context, private val binding: PypSearchNoResultBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        fun create(context: Context, inflater: LayoutInflater, viewGroup: ViewGroup): NoResultViewHolder {
            val binding = DataBindingUtil.inflate<PypSearchNoResultBinding>(
                inflater,
                R.layout.pyp_search_no_result,
                viewGroup,
                false
            )

            return NoResultViewHolder(context, binding)
        }
    }

    fun bind(target: SearchQuery) {
        // Each bind replaces the text, so a recycled row shows only the latest query.
        binding.queryText.text = target.query
    }
}
