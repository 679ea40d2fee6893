/*
 * getItemViewType returns a layout id for each item, and onCreateViewHolder inflates that id
 * directly and chooses the holder class from it. onBindViewHolder fills only order rows. The
 * concern row is shown as inflated. Each order holder owns a nested OrderSummaryAdapter for its
 * products, which is wired once in init and refilled by every bind.
 */
package orderSummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.payment.orderSummary.OrderConcern
import com.dornerio.tbapp.models.payment.orderSummary.OrderDetails

/**
 * The order summary page's rows, as OrderSummaryRepo builds them: the order (its products listed by
 * OrderSummaryAdapter) and, when the payment did not succeed, the concern note. View types are the
 * rows' layout ids, which ItemSpacingDecoration reads.
 */
class OrderDetailsAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Two items are the same when their classes are, so one OrderDetails replaced by another at
     * the same position is rebound in place. areContentsTheSame uses equals to decide whether that
     * rebind is needed.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.javaClass == newItem.javaClass
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}) {

    // Any item that is not an OrderConcern is drawn as an order and later cast to OrderDetails.
    // The list may therefore hold only these two types, and any other type fails that cast.
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is OrderConcern -> com.dornerio.tbapp.payment.R.layout.item_order_concern
        else -> com.dornerio.tbapp.payment.R.layout.item_order_summary
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout id, so it is inflated as is.
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == com.dornerio.tbapp.payment.R.layout.item_order_concern) OrderConcernViewHolder(view)
        else OrderDetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The concern holder has nothing to bind.
        if (holder is OrderDetailsViewHolder) holder.bind(getItem(position) as OrderDetails)
    }

    class OrderConcernViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** The order: its transaction id, its status, its products, its coupon and the amount paid after coupons. */
    class OrderDetailsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val idTv: TextView = itemView.findViewById(R.id.order_id_tv)
        private val statusTv: TextView = itemView.findViewById(R.id.order_status_tv)
        private val amountTv: TextView = itemView.findViewById(R.id.order_amount_tv)
        private val couponRow: View = itemView.findViewById(R.id.order_coupon_row)
        /**
         * Each holder keeps its own products adapter across recycling, and bind only swaps its
         * list.
         */
        private val products = OrderSummaryAdapter()

        init {
            // The layout manager and adapter are set once here, not in bind, so rebinding a
            // recycled holder only submits a new list.
            itemView.findViewById<RecyclerView>(R.id.order_products_rv).apply {
                layoutManager = LinearLayoutManager(itemView.context)
                adapter = products
            }
        }

        fun bind(order: OrderDetails) {
            idTv.text = order.txnId.orEmpty()
            statusTv.text = order.status.orEmpty()
            // Fills the {amount} placeholder of the rupee string with finalCost's toString text,
            // without further formatting.
            amountTv.text = itemView.context.getString(R.string.rupee_amount_nospace).replace("{amount}", order.finalCost.toString())
            // The coupon that OrderSummaryRepo takes off the cost, with its discount.
            val coupon = order.coupons?.takeIf { it.amount > 0.0 && it.couponCode.isNotEmpty() }
            // The row is hidden when coupons is null, when its amount is 0 or less, or when its
            // code is empty. It is set visible or gone on every bind, so a recycled holder never
            // keeps the previous order's state.
            couponRow.visibility = if (coupon != null) View.VISIBLE else View.GONE
            if (coupon != null) {
                // These text views are looked up on each bind and written only when the row shows.
                itemView.findViewById<TextView>(R.id.order_coupon_tv).text = itemView.context.getString(R.string.receipt_coupon).replace("{code}", coupon.couponCode)
                // The discount gets a leading "- ". For example, an amount of 50.0 shows "- "
                // followed by the rupee string filled with "50.0".
                itemView.findViewById<TextView>(R.id.order_coupon_amount_tv).text = "- " + itemView.context.getString(R.string.rupee_amount_nospace).replace("{amount}", coupon.amount.toString())
            }
            // submitList diffs against the products this holder showed for its previous order.
            products.submitList(order.gstData.distributions)
        }
    }
}
