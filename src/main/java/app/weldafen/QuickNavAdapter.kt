/*
 * A ListAdapter that renders QuickNavUIComponent items with QuickNavViewHolder, using
 * EqualityDiffCallback to diff successive lists. Every click on an item is forwarded to the
 * listener given to the constructor.
 */
package app.weldafen

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.postPurchase.QuickNavUIComponent
import components.ComponentListener as QuickNavClickListener

class QuickNavAdapter(private val quickNavClickListener: QuickNavClickListener) :
    ListAdapter<Any, RecyclerView.ViewHolder>(EqualityDiffCallback()) {

    /**
     * The holder's layout resource id serves as the view type; any other item type maps to 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return when (getItem(position)) {
            is QuickNavUIComponent -> QuickNavViewHolder.layoutRes
            else -> 0
        }
    }

    /**
     * Holders of any other class are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is QuickNavViewHolder -> holder.bind(getItem(position) as QuickNavUIComponent, quickNavClickListener)
        }
    }

    /**
     * Only the quick-nav layout id yields a holder. View type 0 falls to null, and !! then throws,
     * so the list may contain only QuickNavUIComponent items.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        with(LayoutInflater.from(parent.context)) {
            when (viewType) {
                QuickNavViewHolder.layoutRes ->
                    QuickNavViewHolder.create(parent.context, this, parent)
                else -> null
            }!!
        }

}
