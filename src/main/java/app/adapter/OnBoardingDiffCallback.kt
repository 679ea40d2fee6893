/*
 * Makes DiffUtil treat every pair as identical, so submitList dispatches only size changes and
 * never rebinds existing rows.
 */
package app.adapter

import androidx.recyclerview.widget.DiffUtil

class OnBoardingDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
