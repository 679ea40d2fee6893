/*
 * Shows a practice module card as a RecyclerView row. bind takes a CourseModuleListener and a
 * PracticeModuleItemViewType on each call. It sets the title from the item using the item view's
 * context and enables the root. Tapping the card then sends the item's module bundle to
 * onModuleClicked.
 */
package pelvolin

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_course.R
import com.dornerio.tbapp.models.selvoLia.dashboard.itemViewTypes.PracticeModuleItemViewType
import app.course.callbacks.CourseModuleListener
import databinding.LessonsSkippedEntityPracticeBinding

class SkippedPracticeViewHolder(
    private val context: Context,
    private val binding: LessonsSkippedEntityPracticeBinding

) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        clickListener: CourseModuleListener,
        notesItemViewType: PracticeModuleItemViewType
    ) {
        val context = itemView.context
        binding.title.text = notesItemViewType.getTitle(context)
        // Set on each bind, so the row is enabled whatever state a recycled view carried.
        binding.root.isEnabled = true

        binding.card.setOnClickListener {
            // The bundle is read when the card is tapped, not at bind time. If it is null then,
            // the !! throws a NullPointerException inside the click handler.
            val selvoLiaModuleBundle = notesItemViewType.selvoLiaModuleBundle!!
            clickListener.onModuleClicked(selvoLiaModuleBundle)
        }
    }

    companion object {
        val layoutRes = R.layout.lessons_skipped_entity_practice
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup
        ): SkippedPracticeViewHolder {
            val itemBinding = DataBindingUtil.inflate<LessonsSkippedEntityPracticeBinding>(
                inflater,
                layoutRes,
                parent,
                /* attachToParent */ false
            )
            return SkippedPracticeViewHolder(context, itemBinding)
        }
    }
}
