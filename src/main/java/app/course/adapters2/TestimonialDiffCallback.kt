/*
 * Returns false for both checks, so DiffUtil treats every testimonial as new and rebinds the whole
 * list on each submit.
 */
package app.course.adapters2

import androidx.recyclerview.widget.DiffUtil

class TestimonialDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return false
    }
}
