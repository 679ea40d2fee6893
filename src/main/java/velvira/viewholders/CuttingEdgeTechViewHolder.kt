/*
 * Shows a horizontal strip of technology details inside an outer list row. Each holder makes one
 * DetailsSummaryAdapter when built, and each bind attaches it to technologiesRv with a fresh
 * horizontal LinearLayoutManager and submits the item's details list.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters2.DetailsSummaryAdapter
import app.databinding3.CuttingEdgeTechLayoutBinding
import com.dornerio.tbapp.models.course.TechnologiesTaught
import com.dornerio.tbapp.select.R

class CuttingEdgeTechViewHolder(private val binding: CuttingEdgeTechLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created once per holder in init and reused across every bind, so rebinding only resubmits
     * data.
     */
    lateinit var adapter: DetailsSummaryAdapter

    init {
        adapter = DetailsSummaryAdapter(binding.root.context)
    }

    fun bind(item: TechnologiesTaught) {
        // A new layout manager is set on every bind, replacing the one from the previous item.
        binding.technologiesRv.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.technologiesRv.adapter = adapter
        // The view cache is sized to the detail count, so with 5 details all 5 item views are kept
        // rather than rebound when scrolled back.
        binding.technologiesRv.setItemViewCacheSize(item.details.size)

        // The cast requires details to be an ArrayList at runtime; submitList receives that same
        // list.
        adapter.submitList(item.details as ArrayList<*>)
    }

    companion object {
        private val LAYOUT_RES = R.layout.skill_academy_cutting_edge_tech_layout

        fun create(inflater: LayoutInflater, parent: ViewGroup): CuttingEdgeTechViewHolder {
            val binding = DataBindingUtil.inflate<CuttingEdgeTechLayoutBinding>(inflater, getLayoutRes(), parent, false)
            return CuttingEdgeTechViewHolder(binding)
        }

        fun getLayoutRes() = LAYOUT_RES
    }
}
