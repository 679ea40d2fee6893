/*
 * Compares UnenrolledClasses list items by equality for ListAdapter diffing.
 */
package app.recycler

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.selvoLia.unenrolledCourses.UnenrolledClasses

class UnenrolledClassesDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as UnenrolledClasses) == (newItem as UnenrolledClasses)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Identity uses the same equality as contents, so an edited item counts as a different
        // item.
        return (oldItem as UnenrolledClasses) == (newItem as UnenrolledClasses)
    }
}
