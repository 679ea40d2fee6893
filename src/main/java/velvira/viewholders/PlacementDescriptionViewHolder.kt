/*
 * Shows a nested vertical list of placement support entries inside a single row. The inner adapter
 * is created once per holder from the root view's context and survives recycling. Each bind
 * installs a fresh vertical LinearLayoutManager on placementSupportRv, attaches that same adapter,
 * and hands it the model's data list.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters2.PlacementSupportAdapter
import databinding3.PlacementSupportDescriptionBinding
import com.dornerio.tbapp.models.course.PlacementSupportDataItem
import com.dornerio.tbapp.models.calveDex.PlacementSupportDataModel
import com.dornerio.tbapp.select.R

class PlacementDescriptionViewHolder(private val binding: PlacementSupportDescriptionBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Built at construction, so every bind of this holder reuses one PlacementSupportAdapter
     * instead of creating a new one.
     */
    private var adapter: PlacementSupportAdapter =
        PlacementSupportAdapter(context = binding.root.context)


    fun bind(placementDescription: PlacementSupportDataModel) {
        // A new layout manager is set on every bind; it lays entries out top to bottom, not
        // reversed.
        binding.placementSupportRv.layoutManager = LinearLayoutManager(
            binding.root.context, LinearLayoutManager.VERTICAL,
            false
        )
        binding.placementSupportRv.adapter = adapter
        // The cast expects data to already be a list of PlacementSupportDataItem at runtime; the
        // whole list is passed to the adapter in one call.
        adapter.submitList(placementDescription.data as List<PlacementSupportDataItem?>)
    }

    companion object {
        fun getLayoutRes(): Int {
            return R.layout.placement_support_description
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): PlacementDescriptionViewHolder {
            val binding: PlacementSupportDescriptionBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    parent,
                    false
                )
            return PlacementDescriptionViewHolder(
                binding
            )
        }
    }
}
