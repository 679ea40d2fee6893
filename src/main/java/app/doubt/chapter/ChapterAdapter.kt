/*
 * Lists a subject's chapters as check boxes built in code, each ticked from its chapter's
 * isSelected. Toggling one tells DoubtSelectionListener the chapter and this adapter's fixed
 * subject. The list itself changes only when a new one is submitted, and DIFF decides which rows
 * rebind.
 */
package app.doubt.chapter

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubt.filter.DoubtSelectionListener
import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

/** The chapters of a subject in the doubt filter, each a box that selects or removes the chapter. */
class ChapterAdapter(
    private val listener: DoubtSelectionListener,
    private val subject: DoubtSubjectItem
) : ListAdapter<DoubtChapterItem, ChapterAdapter.ChapterViewHolder>(DIFF) {

    class ChapterViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder =
        ChapterViewHolder(CheckBox(parent.context).apply {
            /**
             * Uses RecyclerView.LayoutParams because the list is the box's parent.
             */
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        })

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val chapter = getItem(position)
        // Cleared first so that setting isChecked on a recycled box does not fire the listener of
        // the chapter it showed before.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = chapter.title.orEmpty()
        holder.checkBox.isChecked = chapter.isSelected
        holder.checkBox.setOnCheckedChangeListener { _, checked ->
            if (checked) listener.onChapterSelected(chapter, subject) else listener.onChapterRemoved(chapter, subject)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<DoubtChapterItem>() {
            override fun areItemsTheSame(oldItem: DoubtChapterItem, newItem: DoubtChapterItem) = oldItem.Id == newItem.Id
            // Compares only Id and isSelected, so a chapter whose title alone changes keeps its
            // old row text, while one going from unchecked to checked is rebound.
            override fun areContentsTheSame(oldItem: DoubtChapterItem, newItem: DoubtChapterItem) =
                oldItem.Id == newItem.Id && oldItem.isSelected == newItem.isSelected
        }
    }
}
