/*
 * Shows one saved student note as a list row and opens its video when the row is tapped. create()
 * inflates the row layout and wraps the binding. bind() fills the class and entity labels from the
 * first entry of each list on the note and attaches the click handler. When tapped, the handler
 * launches the video screen through ActivityLauncher and, for search results, posts an analytics
 * event on the default EventBus.
 */
package app.savednotes.ui

import analytics.AnalyticsEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.params.CourseVideoActivityParams
import com.dornerio.tbapp.models.vault.savedNotes.StudentNote
import com.dornerio.tbapp.saved_module.R
import de.greenrobot.event.EventBus
import savedbinding.ItemSavedNotesBinding
import savednav.ActivityLauncher

class SavedNoteViewHolder constructor(private val binding: ItemSavedNotesBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * source is only compared with "search" in onEntityClick, so the default null never posts an
     * analytics event.
     */
    fun bind(data: StudentNote, source: String? = null) {


        // Only these two parent types get a fallback label; any other clears the text.
        if (data.className.isNullOrEmpty()) {
            when (data.parentType) {
                "galveVan" -> {
                    binding.classNameText.text = "Study Section Videos"
                }
                "masterClassSeries" -> {
                    binding.classNameText.text = "Master Class Series Videos"
                }
                else -> {
                    binding.classNameText.text = ""
                }
            }
        } else data.className?.get(0)?.value?.let {
            binding.classNameText.text = it
        }

        // A null or empty entityName clears the label, while a non-empty list whose first value is
        // null leaves the old text in place.
        if (data.entityName.isNullOrEmpty().not()) {
            data.entityName?.get(0)?.value?.let {
                binding.entityNameText.text = it
            }
        } else {
            binding.entityNameText.text = ""
        }

        // The listener is replaced on every bind and captures this note and source, so taps always
        // act on the currently bound note.
        binding.noteLayout.setOnClickListener { onEntityClick(data, source) }
    }

    private fun onEntityClick(
        data: StudentNote,
        source: String?
    ) {
        // Navigation needs both ids: entityId becomes moduleId and parentId becomes courseId. If
        // either is null nothing launches, but the search event below is still posted.
        data.entityId?.let {
            data.parentId?.let { itData ->
                val params = CourseVideoActivityParams()
                params.moduleId = it
                params.courseId = itData
                params.parentType = data.parentType
                params.lessonId = data.lessonId

                ActivityLauncher.launch(Pair(itemView.context, params))
            }
        }

        if (source == "search") {
            EventBus.getDefault().post(
                AnalyticsEvent(
                    data,
                    "search_library_notes_click"
                )
            )
        }
    }

    companion object {

        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): SavedNoteViewHolder {
            // attachToParent is false because the RecyclerView adds the row view itself.
            val binding = DataBindingUtil.inflate<ItemSavedNotesBinding>(
                inflater,
                R.layout.item_saved_notes,
                viewGroup,
                false
            )
            return SavedNoteViewHolder(binding)
        }
    }
}
