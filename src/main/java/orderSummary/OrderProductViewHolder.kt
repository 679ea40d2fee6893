/*
 * Shows one product line of an order: bind writes the name and the cost into views that are found
 * once per holder. create inflates the payment module's item_order_product layout.
 */
package orderSummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.payment.orderSummary.Distribution

/** A product row of an order (item_order_product): its name and its cost. */
class OrderProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Both views are found once, so bind only sets text.
     */
    private val nameTv: TextView = itemView.findViewById(R.id.product_name_tv)
    private val costTv: TextView = itemView.findViewById(R.id.product_cost_tv)

    fun bind(item: Distribution) {
        // A null name shows as empty text.
        nameTv.text = item.name.orEmpty()
        // cost's toString text fills the {amount} placeholder unchanged.
        costTv.text = itemView.context.getString(R.string.rupee_amount_nospace).replace("{amount}", item.cost.toString())
    }

    companion object {
        /**
         * Not attached to parent, because RecyclerView attaches the row.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): OrderProductViewHolder =
            OrderProductViewHolder(inflater.inflate(com.dornerio.tbapp.payment.R.layout.item_order_product, parent, false))
    }
}
