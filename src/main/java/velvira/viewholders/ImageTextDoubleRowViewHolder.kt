/*
 * Shows one row of a course's included content with an icon, a header and a description, inflated
 * from the double-row layout.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding3.VelviRaDoubleRowBinding
import com.dornerio.tbapp.models.velviRa.ImageTextDoubleRow
import com.dornerio.tbapp.select.R

class ImageTextDoubleRowViewHolder(private val binding: VelviRaDoubleRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * All three views are overwritten on every bind, so nothing from a recycled row stays visible.
     */
    fun bind(imageTextDoubleRow: ImageTextDoubleRow) {
        // imageId is taken as a drawable resource id.
        binding.image.setImageResource(imageTextDoubleRow.imageId)
        binding.header.text = imageTextDoubleRow.header
        binding.description.text = imageTextDoubleRow.description
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ImageTextDoubleRowViewHolder {
            // attachToRoot is false; RecyclerView attaches the row itself.
            val binding: VelviRaDoubleRowBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.course_selling_content_included_double_row,
                viewGroup,
                false
            )
            return ImageTextDoubleRowViewHolder(binding)
        }
    }
}
