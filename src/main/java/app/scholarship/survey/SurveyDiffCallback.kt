/*
 * Reports no two items as the same, so each submitted list shows every old row removed and every
 * new row inserted.
 */
package app.scholarship.survey

import androidx.recyclerview.widget.DiffUtil

class SurveyDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
