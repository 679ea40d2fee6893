/*
 * Shows one line of placement support text. create inflates the layout from getLayoutRes without
 * attaching it to the parent, and bind writes the item's name into descriptionText.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import databinding3.PlacementSupportDescListBinding
import com.dornerio.tbapp.models.course.PlacementSupportDataItem
import com.dornerio.tbapp.select.R

class PlacementSupportViewHolder(private val binding: PlacementSupportDescListBinding) :
    RecyclerView.ViewHolder(binding.root) {


    /**
     * Only the name field of the item is shown. Other fields of PlacementSupportDataItem are not
     * read here.
     */
    fun bind(placementDescription: PlacementSupportDataItem) {
        binding.descriptionText.text = placementDescription.name

    }

    companion object {
        fun getLayoutRes(): Int {
            return R.layout.placement_support_desc_list
        }

        fun create(inflater: LayoutInflater, parent: ViewGroup): PlacementSupportViewHolder {
            val binding: PlacementSupportDescListBinding =
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    parent,
                    false
                )
            return PlacementSupportViewHolder(
                binding
            )
        }
    }
}
