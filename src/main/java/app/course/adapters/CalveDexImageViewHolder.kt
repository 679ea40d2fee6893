/*
 * Inflates a data-bound image row for a RecyclerView; the holder has no bind step, so the row
 * shows only what its layout defines.
 */
package app.course.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CalveDexImageBinding
import com.dornerio.tbapp.R

class CalveDexImageViewHolder(private val binding: CalveDexImageBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /** The course list's name for the same factory. */
        val factory get() = this
        val layoutId: Int = R.layout.item_skill_academy_image_with_bg

        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup
        ): CalveDexImageViewHolder {
            // Passing false leaves attaching the row to the RecyclerView, which adds it itself.
            val binding = DataBindingUtil.inflate<CalveDexImageBinding>(inflater, layoutId, parent, false)
            return CalveDexImageViewHolder(binding)
        }
    }

}
