/*
 * Tells the list differ that any two coupon entries are the same item with equal contents.
 */
package coupon.apply

import androidx.recyclerview.widget.DiffUtil

class CouponDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return true
    }
}
