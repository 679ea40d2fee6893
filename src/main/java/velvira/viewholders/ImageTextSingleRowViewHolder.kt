/*
 * Shows one row of a course's included content with an icon and a single line of text, inflated
 * from the single-row layout.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import app.databinding3.VelviRaSingleRowBinding
import com.dornerio.tbapp.models.velviRa.ImageTextSingleRow
import com.dornerio.tbapp.select.R

class ImageTextSingleRowViewHolder(private val binding: VelviRaSingleRowBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Both views are overwritten on each bind, so a recycled row keeps nothing from its last item.
     */
    fun bind(imageTextSingleRow: ImageTextSingleRow) {
        // imageId is taken as a drawable resource id.
        binding.image.setImageResource(imageTextSingleRow.imageId)
        binding.text.text = imageTextSingleRow.text
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): ImageTextSingleRowViewHolder {
            val binding: VelviRaSingleRowBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.course_selling_content_included_single_row,
                viewGroup,
                false
            )
            return ImageTextSingleRowViewHolder(binding)
        }
    }
}
