/*
 * Reports every pair of items as different, so DiffUtil treats each submitted list as fully
 * replaced and rebinds every row.
 */
package app.pyp.pdf

import androidx.recyclerview.widget.DiffUtil

class LanguageDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
        false


    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
        false
}
