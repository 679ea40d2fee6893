/*
 * Fills a notes row with the module title and a completion tick shown only for seen notes, and
 * opens the module on a click.
 */
package app.basecourse.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.basecourse.databinding.NotesItemBinding
import app.course.callbacks.CourseModuleListener
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType

/**
 * A notes row of the module list: a click opens the notes module.
 */
class NotesViewHolder(
    private val binding: NotesItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(clickListener: CourseModuleListener, notesItemViewType: NotesItemViewType) {
        binding.lessonTitle.text = notesItemViewType.getTitle(itemView.context)
        binding.completionImage.visibility = if (notesItemViewType.isSeen) View.VISIBLE else View.GONE
        // Each bind replaces the old listener with a new one, so a recycled row opens the bundle
        // of the item bound last.
        binding.moduleSelfExpandClickableLayout.setOnClickListener {
            clickListener.onModuleClicked(notesItemViewType.selvoLiaModuleBundle)
        }
    }
}
