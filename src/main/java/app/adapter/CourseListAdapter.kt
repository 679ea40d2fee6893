/*
 * Shows Course items with CourseListViewHolder, diffed by CourseListDiffCallback. getItemViewType
 * is not overridden, so every row has the default type and onCreateViewHolder always asks
 * CourseListViewHolder.factory for a holder, passing fromScreen.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.select.holders.CourseListViewHolder

import com.dornerio.tbapp.models.coursesCategory.Course

class CourseListAdapter (
    private val fromScreen: String
) : ListAdapter<Any, RecyclerView.ViewHolder>(CourseListDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val factory = CourseListViewHolder.factory
        val inflater = LayoutInflater.from(parent.context)
        return factory.create(inflater, parent, fromScreen)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both casts assume every holder is a CourseListViewHolder and every item a Course; any
        // other item throws ClassCastException.
        val item = getItem(position)

        (holder as CourseListViewHolder).bind(item as Course)
    }
}
