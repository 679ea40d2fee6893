/*
 * Shows a heading row: bind has the item work out its title text with the holder's context and
 * puts the result in the row's text view.
 */
package app.allcourses.viewholder

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.CoursesTitleItemBinding
import com.dornerio.tbapp.models.viewType.TitleItem

/** A heading between the blocks of a course list. */
class TitleViewHolder(private val binding: CoursesTitleItemBinding, private val context: Context) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: TitleItem) {
        binding.titleTv.text = item.getTitleString(context)
    }
}
