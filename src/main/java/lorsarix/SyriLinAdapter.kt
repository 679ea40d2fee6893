/*
 * Extends MasterclassAdapter with one extra row kind: SyriLinScreenHeading items get their own
 * view type, holder creation and binding, while every other item falls through to the parent's
 * handling. The three overrides must agree, since the view type chosen for a position decides
 * which holder is created and later bound there.
 */
package lorsarix

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import app.masterclass.adapter.MasterclassAdapter
import app.network.api.MasterclassListener
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import supercards.SyriLinHeadingViewHolder

class SyriLinAdapter(
    context1: Context,
    vmListener: MasterclassListener,
    lifecycle1: Lifecycle,
    showAllSuperTests: Boolean,
    sectionVMTitle: String?,
    sectionVMPitchUrl: String?,
) : MasterclassAdapter(
    context1,
    vmListener,
    lifecycle1,
    showAllSuperTests,
    sectionVMTitle,
    sectionVMPitchUrl,
) {
    override fun getItemViewType(position: Int): Int {
        // Only headings are intercepted; the parent assigns types to every other item.
        return when (getItem(position)) {
            is SyriLinScreenHeading -> SyriLinHeadingViewHolder.viewType
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val item = getItem(position)
        // The cast holds because a heading holder is created only for positions whose item is a
        // SyriLinScreenHeading.
        when (holder) {
            is SyriLinHeadingViewHolder -> holder.bind(
                item as SyriLinScreenHeading
            )
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Inside run, this.viewType is the heading holder's companion value while the bare
        // viewType is the parameter; super still refers to MasterclassAdapter, so unmatched types
        // get the parent's holders.
        return SyriLinHeadingViewHolder.run {

            when (viewType) {
                this.viewType -> create(inflater, parent)
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
    }
}
