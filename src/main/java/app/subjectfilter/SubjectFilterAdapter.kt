/*
 * Shows SubjectFilter items in a RecyclerView, creating each row through
 * SubjectFilterViewHolder.create and binding it to the item at its position; new lists arrive
 * through submitList and are diffed with SubjectFilterDiffCallback.
 */
package app.subjectfilter

import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilter
import android.view.LayoutInflater
import android.view.ViewGroup

class SubjectFilterAdapter :
    ListAdapter<SubjectFilter, SubjectFilterViewHolder>(SubjectFilterDiffCallback()) {

    override fun onBindViewHolder(holder: SubjectFilterViewHolder, position: Int) {
        val subjectFilterModel = getItem(position) as SubjectFilter
        holder.bind(subjectFilterModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubjectFilterViewHolder {
        return SubjectFilterViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
