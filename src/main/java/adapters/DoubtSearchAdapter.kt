/*
 * Has a single view type: every row is a DoubtSubjectViewHolder, and the diffing comes from
 * DoubtDiffCallback.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubt.filter.DoubtSelectionListener
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.dnd.SubjectOnly
import doubt.DoubtDiffCallback
import doubt.DoubtSubjectViewHolder

/** The doubt filter's search results: each subject found as a row without chapters, ticked to select it. */
internal class DoubtSearchAdapter(
    private val listener: DoubtSelectionListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(DoubtDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DoubtSubjectViewHolder.create(LayoutInflater.from(parent.context), parent)

    /**
     * Each item must be a DoubtSubjectItem. It is wrapped in SubjectOnly, so the holder binds it
     * without chapters and reports ticks to listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DoubtSubjectViewHolder).bindSubjectOnly(SubjectOnly(getItem(position) as DoubtSubjectItem), listener)
    }
}
