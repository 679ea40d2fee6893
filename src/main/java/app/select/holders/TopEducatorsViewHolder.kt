/*
 * Shows top educators as a horizontally scrolling nested list inside one outer row. It pairs a
 * horizontal LinearLayoutManager with a VerticalItemDecoration. The holder builds its
 * TopEducatorsAdapter and decoration once per instance; bind sets up the inner RecyclerView on
 * first use and then submits each list.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TopEducatorsAdapter
import app.course.adapters2.VerticalItemDecoration
import app.databinding3.TopEducatorsListBinding
import utils.RecyclerSnapHelper
import com.dornerio.tbapp.select.R

class TopEducatorsViewHolder(
    private val context: Context, private val binding: TopEducatorsListBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var adapter: TopEducatorsAdapter = TopEducatorsAdapter(context)
    private var itemDecoration: VerticalItemDecoration = VerticalItemDecoration()

    fun bind(educatorsInfo: List<Any?>) {
        // The adapter check limits setup to once per view. Adding the decoration again on a later
        // bind would apply its spacing twice.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.addItemDecoration(itemDecoration)
            RecyclerSnapHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = adapter
        }

        // The list is submitted on every bind, so a reused row switches to the new educators.
        adapter.submitList(educatorsInfo)
    }

    companion object {
        /** The select feed's names for the same row. */
        val factory get() = this
        val layoutRes: Int = R.layout.tbselect_top_educators_list

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TopEducatorsViewHolder {
            val binding = DataBindingUtil.inflate<TopEducatorsListBinding>(inflater, layoutRes, parent, false)
            return TopEducatorsViewHolder(context, binding)
        }
    }
}
