/*
 * Lists EMI plans through ListAdapter, which diffs each submitted list off the main thread. Each
 * row binds its plan together with the shared view model.
 */
package app.payment.partners

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.emi.EmiAccessSharedViewModel
import com.dornerio.tbapp.models.velviRa.Emi

/** The EMI plans of a course, one EmiViewHolder row each; a tap reports the plan's id to the view model. */
class EmiOptionsAdapter(
    private val context: Context,
    private val viewModel: EmiAccessSharedViewModel
) : ListAdapter<Emi, EmiViewHolder>(EmiDiffCallback()) {

    /**
     * Inflates with the adapter's context rather than the parent's, so the rows use that context's
     * theme.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmiViewHolder =
        EmiViewHolder.create(LayoutInflater.from(context), parent)

    override fun onBindViewHolder(holder: EmiViewHolder, position: Int) {
        holder.bind(getItem(position), viewModel)
    }

    private class EmiDiffCallback : DiffUtil.ItemCallback<Emi>() {
        /**
         * The same emiId means the same row. A plan with that id that is not equal to the old one
         * is rebound in place.
         */
        override fun areItemsTheSame(oldItem: Emi, newItem: Emi) = oldItem.emiId == newItem.emiId
        override fun areContentsTheSame(oldItem: Emi, newItem: Emi) = oldItem == newItem
    }
}
