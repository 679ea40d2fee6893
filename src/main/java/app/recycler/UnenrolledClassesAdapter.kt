/*
 * Shows a diffed list of UnenrolledClasses items, each bound to an UnenrolledClassesViewHolder.
 * Items are held as Any and cast on bind, so submitting any other type fails with a
 * ClassCastException.
 */
package app.recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewholder.UnenrolledClassesViewHolder
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.UnenrolledClasses

class UnenrolledClassesAdapter(
    private var context: Context,
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    UnenrolledClassesDiffCallback()
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem reads the list most recently handed to submitList, already diffed by
        // UnenrolledClassesDiffCallback.
        val unenrolledClasses = getItem(position)
        (holder as UnenrolledClassesViewHolder).bind(unenrolledClasses as UnenrolledClasses)
    }

    /**
     * There is one view type, so every holder is built the same way.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UnenrolledClassesViewHolder.create(
            LayoutInflater.from(
                parent.context
            ), parent
        )
    }

}
