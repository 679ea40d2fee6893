/*
 * Shows a subheading row: bind writes the item's title, as it stands, into the row's single text
 * view each time the row is bound.
 */
package app.allcourses.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.SubheadingItemBinding
import com.dornerio.tbapp.models.courses.allcourses.Subheading

/** A subheading between the blocks of the all-courses list. */
class SubheadingViewHolder(private val binding: SubheadingItemBinding, private val context: Context) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Subheading) {
        binding.subheadingTv.text = item.title
    }
}
