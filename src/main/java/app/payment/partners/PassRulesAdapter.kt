/*
 * Shows pass rules as plain text rows. ListAdapter diffs each submitted list of strings, and every
 * row is a framework simple_list_item_1 TextView.
 */
package app.payment.partners

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The rules of a pass offer, one text row each, in the order the offer lists them.
 */
class PassRulesAdapter : ListAdapter<String, PassRulesAdapter.RuleViewHolder>(RuleDiffCallback()) {

    class RuleViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RuleViewHolder {
        /**
         * The cast holds because the root of simple_list_item_1 is a single TextView, which the
         * holder keeps.
         */
        val view = LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        return RuleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RuleViewHolder, position: Int) {
        holder.text.text = getItem(position)
    }

    private class RuleDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * A string is its own identity, so an edited rule shows as a removal plus an insertion,
         * not as a change.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
