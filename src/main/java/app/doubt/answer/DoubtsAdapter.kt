/*
 * Feeds a mixed list into a RecyclerView, choosing between two holder types per item and diffing
 * updates through DoubtsDiffCallback. getItemViewType returns a layout id, onCreateViewHolder maps
 * that id back to a holder, and onBindViewHolder hands the item to it. One DoubtRepository is made
 * on the first onCreateViewHolder and then shared by every DoubtItemViewHolder bind.
 */
package app.doubt.answer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import doubt.moderation.DoubtItemViewHolder
import moderation.StorylyView2

class DoubtsAdapter(

    private val fragmentManager: FragmentManager,
    private val source: String?
) : ListAdapter<Any, RecyclerView.ViewHolder>(DoubtsDiffCallback()) {

    private lateinit var doubtsRepo: DoubtRepository

    override fun getItemViewType(position: Int): Int {
        val doubtModel = getItem(position)
        // Every item is cast to DoubtItemViewType, so any other type in the list throws
        // ClassCastException here.
        doubtModel as DoubtItemViewType
        // Comparing with true treats a null isSimilarDoubt as a regular doubt.
        return if (doubtModel.isSimilarDoubt == true) {
            R.layout.draft_doubt_item
        } else {
            R.layout.doubt_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DoubtItemViewHolder -> {
                item as DoubtItemViewType
                holder.bindByType(item, doubtsRepo)
            }
            is StorylyView2 -> {
                item as DoubtItemViewType
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        // RecyclerView creates a holder before binding it, so doubtsRepo is set before
        // onBindViewHolder reads it.
        if (!::doubtsRepo.isInitialized) {
            doubtsRepo = DoubtRepository()
        }
        if (viewType == R.layout.doubt_item) {
            holder = DoubtItemViewHolder.createHolder(inflater, parent, fragmentManager, false)
        } else if (viewType == R.layout.draft_doubt_item) {
            holder = StorylyView2.create(inflater, parent, fragmentManager, source)
        }
        // A view type other than the two layouts leaves holder null, and this throws.
        holder!!
        return holder
    }
}
