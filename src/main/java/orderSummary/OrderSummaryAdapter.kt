/*
 * Shows a mixed list of items, diffed by CouponDiffCallback, where each item's view type is the
 * layout id of the row used for it. Distribution items map to the product layout and
 * OrderProductViewHolder, and any other item gets type 0.
 */
package orderSummary

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.payment.orderSummary.Distribution
import com.dornerio.tbapp.payment.R
import coupon.apply.CouponDiffCallback

class OrderSummaryAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(CouponDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return when (getItem(position)) {
            is Distribution -> R.layout.item_order_product
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Only OrderProductViewHolder holders are bound, so items are cast to Distribution just in that
        // case.
        if (holder is OrderProductViewHolder) {
            holder.bind(item as Distribution)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the product layout can be inflated here; any other view type, such as 0, reaches
        // the !! and throws NullPointerException.
        return when (viewType) {
            R.layout.item_order_product -> {
                OrderProductViewHolder.create(inflater, parent)
            }
            else -> null
        }!!
    }
}
