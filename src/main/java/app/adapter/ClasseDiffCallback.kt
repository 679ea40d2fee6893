/*
 * Tells DiffUtil that two Classe items are the same row when classId matches, and unchanged when
 * course.courseLogo matches. Any pair not both Classe is false for both checks, so that row is
 * removed and reinserted.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.customGroups.Classe

class ClasseDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is Classe && newItem is Classe &&
                oldItem.course.courseLogo == newItem.course.courseLogo
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return oldItem is Classe && newItem is Classe &&
                oldItem.classId == newItem.classId
    }
}
