/*
 * Shows a mixed list of info, instalment, total amount, payment structure, generic and hide/show
 * items in one RecyclerView. Items are submitted to the ListAdapter, which compares lists with the
 * callback object passed to its constructor. For each position, getItemViewType turns the item's
 * class into an integer and onCreateViewHolder turns that integer into a holder. onBindViewHolder
 * then casts the item back to the class that holder expects, so all three methods must agree on
 * these pairings.
 */
package course.emi

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import emiviewholders.EmiStructureViewHolder
import emiviewholders.GenericViewHolder
import emiviewholders.HideShowViewHolder
import emiviewholders.InstalmentViewHolder
import emiviewholders.TotalAmountViewHolder
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import velvira.viewholders.VelviRaInfoViewHolder
import emimodels.HideShowListModel
import emimodels.TotalAmountModel

class VelviRaAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(AnalyticsHelper()) {

    /**
     * Codes for the two item kinds whose holders supply no viewType(). They must differ from every
     * factory code, because onCreateViewHolder takes the first matching branch.
     */
    private val genericViewType = 100
    private val emiViewType = 200

    /**
     * Widened from protected to public so code outside the adapter can read the item at a
     * position.
     */
    public override fun getItem(position: Int): Any {
        val item: Any = super.getItem(position)
        return item
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Branches are tested in order and the first matching class wins; an item of any other
        // class gets 0.
        return when (item) {
            is VelviRaInfo -> VelviRaInfoViewHolder.Factory.viewType()
            is Instalment -> InstalmentViewHolder.Factory.viewType()
            is TotalAmountModel -> TotalAmountViewHolder.Factory.viewType()
            is EMIPaymentStructure -> emiViewType
            is GenericModel<*> -> genericViewType
            is HideShowListModel -> HideShowViewHolder.Factory.viewType()
            else -> 0
        }
    }

    /**
     * Builds a holder for the code from getItemViewType; 0 and any other unmatched code reach the
     * else branch.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VelviRaInfoViewHolder.Factory.viewType() -> {
                VelviRaInfoViewHolder.Factory.create(inflater, parent)
            }
            InstalmentViewHolder.Factory.viewType() -> {
                InstalmentViewHolder.Factory.create(inflater, parent)
            }
            genericViewType -> {
                GenericViewHolder.Factory.create(inflater, parent)
            }
            TotalAmountViewHolder.Factory.viewType() -> {
                TotalAmountViewHolder.Factory.create(inflater, parent)
            }
            emiViewType -> {
                EmiStructureViewHolder.Factory.create(inflater, parent)
            }
            HideShowViewHolder.Factory.viewType() -> HideShowViewHolder.Factory.create(inflater, parent)
            // Unknown view types fall back to the total amount row
            else -> TotalAmountViewHolder.Factory.create(inflater, parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Chooses by holder class, so each cast relies on getItemViewType having paired this item
        // with that holder; a holder of any other class is left unbound.
        when (holder) {
            is VelviRaInfoViewHolder -> {
                holder.bind(item as VelviRaInfo)
            }
            is InstalmentViewHolder -> {
                holder.bind(item as Instalment)
            }
            is TotalAmountViewHolder -> {
                holder.bind(item as TotalAmountModel)
            }
            is GenericViewHolder -> {
                holder.bind(item as GenericModel<*>)
            }
            is EmiStructureViewHolder -> {
                holder.bind(item as EMIPaymentStructure)
            }
            is HideShowViewHolder -> {
                holder.bind(item as HideShowListModel)
            }
        }
    }
}
