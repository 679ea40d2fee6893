/*
 * Diff rules for CourseProductPitchAdapter: any two items count as the same slot and their
 * contents always differ.
 */
package app.allcourses

import androidx.recyclerview.widget.DiffUtil

class CourseProductPitchDiffCallback : DiffUtil.ItemCallback<Any>() {
    /**
     * Returning true for every pair makes DiffUtil match items by position instead of by identity.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        true

    /**
     * Because of the false here, each matched item is reported as changed and rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any) =
        false
}
