/*
 * Lists super groups, letting the differ compare submitted lists by id and binding each SuperGroup
 * row to the shared view model so its taps reach that model.
 */
package app.masterclass.supergroup

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup

class SuperGroupAdapter constructor(
    private val viewModel: MasterclassLandingSharedViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(SuperGroupDiffCallback()) {

    override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * A SuperGroup gets view type 1 and anything else 0; the result of the super call is
     * discarded.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is SuperGroup) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        when (holder) {
            is SuperGroupViewHolder -> {
                holder.bind(item as SuperGroup, viewModel)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        fun superGroupViewHolder() = SuperGroupViewHolder.create(inflater, parent)

        // Only type 1 builds a holder; any other type reaches the non-null assertion and throws,
        // so submitted items are expected to be SuperGroup instances.
        return when (viewType) {
            1 -> {
                superGroupViewHolder()
            }
            else -> null
        }!!
    }
}
