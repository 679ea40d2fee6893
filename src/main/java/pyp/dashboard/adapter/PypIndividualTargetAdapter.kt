/*
 * Top-level adapter for one target's previous-year papers, mixing expanded year rows, collapsed
 * year rows and upload cards in a single list. getItemViewType maps each item class to a layout
 * id, and onCreateViewHolder uses that same id to pick a holder factory, so the two must stay in
 * step. Every holder gets the view model, and year rows also get the target id, lifecycle and
 * header values this adapter was built with. Rows change by mutating their expanded flag and
 * requesting a rebind, not by submitting a new list.
 */
package pyp.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.PypCollapsedStateViewType
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.models.viewType.PreviousYearPaperUploadViewType
import com.dornerio.tbapp.ui.R

/**
 * Rows are compared with PypYearStateDiffCallback whenever a new list is submitted.
 */
class PypIndividualTargetAdapter(
    private val viewModel: PreviousYearPaperViewModel,
    private val requireFragmentManager: FragmentManager,
    private val targetId: String,
    private val lifecycle: Lifecycle,
    private var showHeader: Boolean,
    private var sectionTitle: String?,
    private var sectionSubtitle: String?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(PypYearStateDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PypExpandedStateViewHolder -> {
                // The unchecked cast holds because only PypExpandedStateViewType items get the
                // layout id that creates this holder type.
                holder.bind(item as PypExpandedStateViewType, targetId, lifecycle,
                    showHeader, sectionTitle, sectionSubtitle)
                // Toggles the model flag and rebinds. The position is read from the holder at tap
                // time.
                holder.itemView.setOnClickListener {
                    (item as PypExpandedStateViewType).apply {
                        this.expanded = !this.expanded
                        val currentPosition = holder.adapterPosition
                        // A holder that is no longer in the adapter reports NO_POSITION, and then
                        // no notify is sent.
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            notifyItemChanged(currentPosition)
                        }
                    }
                }
            }
            is PypCollapsedStateViewHolder -> holder.bind(
                item as PypCollapsedStateViewType, this, targetId, lifecycle,
                showHeader, sectionTitle, sectionSubtitle
            )
            is PypUploadViewHolder -> holder.bind(item as PreviousYearPaperUploadViewType, false)
        }
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            item is PypExpandedStateViewType -> R.layout.item_pyp_individual_yearwise_target
            item is PypCollapsedStateViewType -> R.layout.item_pyp_individual_targets_collapsed_state
            // Upload cards use a layout from the test module's resources, and onCreateViewHolder
            // matches that same id.
            item is PreviousYearPaperUploadViewType -> com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        // An item outside the three types yields 0, which no branch matches, so viewHolder stays
        // null and the !! below throws.
        when (viewType) {
            R.layout.item_pyp_individual_yearwise_target ->
                viewHolder = PypExpandedStateViewHolder.create(
                    parent.context, layoutInflater,
                    parent, viewModel
                )
            R.layout.item_pyp_individual_targets_collapsed_state ->
                viewHolder = PypCollapsedStateViewHolder.create(
                    parent.context, layoutInflater, parent,
                    viewModel
                )
            com.dornerio.tbapp.test.R.layout.pyp_upload_pyp_card -> {
                viewHolder = PypUploadViewHolder.create(
                    parent.context, layoutInflater,
                    parent, viewModel
                )
            }
        }
        return viewHolder!!
    }
}
