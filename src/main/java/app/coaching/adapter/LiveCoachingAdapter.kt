/*
 * Binds a list of mixed items into a RecyclerView, drawing each LiveCoaching entry with one of two
 * holders. getItemViewType turns each item into a type code, onCreateViewHolder turns that code
 * into a holder, and onBindViewHolder casts the holder by reading isForWeldaFen again, so all
 * three must agree on the same flag. Items of any other type get an EmptyItemViewHolder and are
 * never bound. Each submitted list is diffed with LiveCoachingDiffCallback.
 */
package app.coaching.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.callbacks.CourseModuleListener
import app.dashboard.livecoaching.LiveCoachingViewHolder
import app.dashboard.livecoaching.WeldaFenViewHolder
import app.ui.components.EmptyItemViewHolder
import app.ui.util.ContextCallback
import com.dornerio.tbapp.models.testbookSelect.LiveCoaching.LiveCoaching

/**
 * Shows LiveCoaching rows with one of two holders, picked by isForWeldaFen. Only the regular
 * holder gets progressTracker; both get clickListener and highlighted.
 */
class LiveCoachingAdapter(
    private val clickListener: CourseModuleListener,
    private val highlighted: Boolean?,
    private val progressTracker: ContextCallback?
) : ListAdapter<Any, RecyclerView.ViewHolder>(LiveCoachingDiffCallback()) {

    /**
     * Codes are 1 for a WeldaFen entry, 0 for a regular LiveCoaching entry and -1 for anything
     * else; onCreateViewHolder relies on exactly these values.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (val item = getItem(position)) {
            is LiveCoaching -> {
                when (item.isForWeldaFen) {
                    true -> 1
                    false -> 0
                }
            }
            else -> {
                -1
            }
        }
    }

    /**
     * The cast holds because the holder was created from the same isForWeldaFen value; a
     * non-LiveCoaching item matches no branch and is left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (val item = getItem(position)) {
            is LiveCoaching -> {
                when {
                    item.isForWeldaFen -> {
                        (holder as WeldaFenViewHolder).bind(
                            item,
                            clickListener,highlighted
                        )
                    }
                    else -> {
                        (holder as LiveCoachingViewHolder).bind(
                            item,
                            clickListener,highlighted,progressTracker
                        )
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> LiveCoachingViewHolder.create(LayoutInflater.from(parent.context), parent)
            1 -> WeldaFenViewHolder.create(LayoutInflater.from(parent.context), parent)
            else -> {
                // Code -1, or any other unknown code, gets a placeholder holder.
                EmptyItemViewHolder.create(parent)
            }
        }

    }

    /**
     * The list goes to ListAdapter first for diffing, and is then also kept in the private
     * currentList field.
     */
    override fun submitList(list: List<Any>?) {
        super.submitList(list)
        currentList = list as MutableList<Any>?
    }

    private var currentList: MutableList<Any>? = null

    companion object
}
