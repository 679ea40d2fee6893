/*
 * Shows the targets list in a RecyclerView, diffed by TargetDiffCallback. Only TargetResponseData
 * items get TargetViewHolder's view type, and each holder is bound with the listener that receives
 * toggles.
 */
package priteVik

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.unenrolledTargets.TargetResponseData

class TargetsAdapter(private val clickListener: TargetClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    /**
     * The superclass result is discarded; the type depends only on whether the item is a
     * TargetResponseData.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is TargetResponseData)
            TargetViewHolder.viewType()
        else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        // Holders of any other type are left unbound.
        when (holder) {
            is TargetViewHolder -> holder.bind(data as TargetResponseData, clickListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return with(LayoutInflater.from(parent.context)) {
            // A viewType other than TargetViewHolder.viewType() yields null, which the !! below
            // turns into a NullPointerException.
            when (viewType) {
                TargetViewHolder.viewType() -> {
                    TargetViewHolder.create(this, parent)
                }

                else -> null
            }
        }!!
    }
}
