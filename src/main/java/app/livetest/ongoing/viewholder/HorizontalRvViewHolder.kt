/*
 * create inflates the row through data binding and sets the inner list's horizontal layout manager
 * and spacing decoration once per holder. bind makes the category adapter on its first call, keeps
 * it in a field, and on every call hands it the item's chips. A tapped chip reaches the listener
 * given on that first bind.
 */
package app.livetest.ongoing.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.livetest.ongoing.CategorySpacingDecoration
import app.livetest.ongoing.LivePanelCategoryAdapter
import app.livetest.ongoing.LivePanelClickListener
import app.testseries.binding.HorizontalRvBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.livePanel.model.HorizontalRv

/**
 * The live tests list's row of exam category chips, scrolled sideways; a tapped chip goes to the
 * click listener (the list's view model), which loads that category's tests.
 */
class HorizontalRvViewHolder(
    private val context: Context,
    private val binding: HorizontalRvBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Null until the first bind; after that the same adapter serves every item this holder shows.
     */
    private var adapter: LivePanelCategoryAdapter? = null

    fun bind(item: HorizontalRv, listener: LivePanelClickListener) {
        // Made only once, so a later bind with a different listener keeps the first one's.
        val categories = adapter ?: LivePanelCategoryAdapter(context, listener).also {
            adapter = it
            binding.horizontalRv.adapter = it
        }
        // Each bind replaces the shown chips with this item's list.
        categories.submitList(item.items)
    }

    companion object {
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): HorizontalRvViewHolder {
            val binding = DataBindingUtil.inflate<HorizontalRvBinding>(inflater, R.layout.horizontal_rv, parent, false)
            // Set here rather than in bind because each addItemDecoration call adds another
            // decoration; doing it per bind would widen the spacing with every rebind.
            binding.horizontalRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.horizontalRv.addItemDecoration(CategorySpacingDecoration(context))
            return HorizontalRvViewHolder(context, binding)
        }
    }
}
