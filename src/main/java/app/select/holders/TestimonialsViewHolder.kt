/*
 * Shows testimonials as a horizontally scrolling nested list inside one outer row. The holder
 * creates its TestimonialsAdapter and item decoration when it is constructed. bind wires up the
 * inner RecyclerView once and then hands each new list to that adapter.
 */
package app.select.holders

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.TestimonialsAdapter
import app.course.adapters2.HorizontalItemDecoration
import app.databinding3.SelectionsListBinding
import utils.RecyclerSnapHelper
import com.dornerio.tbapp.select.R

class TestimonialsViewHolder(
    private val context: Context, private val binding: SelectionsListBinding
) : RecyclerView.ViewHolder(binding.root) {
    private var adapter: TestimonialsAdapter = TestimonialsAdapter(context)
    private var itemDecoration: HorizontalItemDecoration = HorizontalItemDecoration()

    fun bind(testimonials: List<Any?>) {
        // A null adapter marks a freshly inflated view, so the layout manager, decoration and snap
        // helper are attached only once. Repeating addItemDecoration on every bind would stack
        // duplicate decorations.
        if (binding.recyclerView.adapter == null) {
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.addItemDecoration(itemDecoration)
            RecyclerSnapHelper().attachToRecyclerView(binding.recyclerView)
            binding.recyclerView.adapter = adapter
        }

        // The list is submitted on every bind, even when setup is skipped, so a reused row shows
        // the new data.
        adapter.submitList(testimonials)
    }

    companion object {
        /** The select feed's names for the same row. */
        val factory get() = this
        val layoutRes: Int = R.layout.tbselect_selections_list

        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): TestimonialsViewHolder {
            // create names the same layout as layoutRes directly, instead of going through the
            // field.
            val binding = DataBindingUtil.inflate<SelectionsListBinding>(
                inflater, R.layout.tbselect_selections_list, parent, false
            )
            return TestimonialsViewHolder(context, binding)
        }
    }
}
