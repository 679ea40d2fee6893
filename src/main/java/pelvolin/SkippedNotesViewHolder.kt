/*
 * Shows a notes module card as a RecyclerView row and reports taps to a CourseModuleListener. The
 * listener comes with each bind call instead of through the constructor, together with a
 * NotesItemViewType. bind writes the title that the item builds from a context and enables the
 * root view. It then wires the card so that a tap passes the item's module bundle to
 * onModuleClicked.
 */
package pelvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.NotesItemViewType
import app.course.callbacks.CourseModuleListener
import databinding.LessonsSkippedEntityNotesBinding

class SkippedNotesViewHolder(
    private val context: Context,
    private val binding: LessonsSkippedEntityNotesBinding

) : RecyclerView.ViewHolder(binding.root) {


    fun bind(
        clickListener: CourseModuleListener,
        notesItemViewType: NotesItemViewType
    ) {

        // This local shadows the constructor's context, so the title is resolved with the item
        // view's own context.
        val context = itemView.context
        binding.title.text = notesItemViewType.getTitle(context)
        // Set on each bind, so the row is enabled whatever state a recycled view carried.
        binding.root.isEnabled = true

        // The lambda captures this bind's item. A later bind replaces the listener, so a recycled
        // card never reports an old item.
        binding.moduleCard.setOnClickListener {
            // selvoLiaModuleBundle is read at tap time, not at bind time, and must be
            // non-null then, or the !! throws.
            val selvoLiaModuleBundle = notesItemViewType.selvoLiaModuleBundle!!
            clickListener.onModuleClicked(selvoLiaModuleBundle)
        }
    }

    companion object {
        val layoutRes = R.layout.lessons_skipped_entity_notes
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SkippedNotesViewHolder {
            val itemBinding = DataBindingUtil.inflate<LessonsSkippedEntityNotesBinding>(
                inflater,
                layoutRes,
                parent,
                /* attachToParent */ false
            )
            return SkippedNotesViewHolder(context, itemBinding)
        }
    }
}
