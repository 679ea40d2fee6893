/*
 * Lists Coupon items for one course, each row inflated from R.layout.dynamic_coupon_course_item.
 * That layout id is also the view type, so getItemViewType and onCreateViewHolder must agree on
 * it. Every bind passes the coupon together with courseId and both view models, so each row has
 * them at hand. NeverEqualDiffCallback makes every submitList replace all rows rather than update
 * matching ones.
 */
package app.course.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.coupon.viewmodel.CouponSelectionViewModel
import app.coupon.viewmodel.CouponViewModel
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.select.R
import velvira.viewholders.CouponViewHolder

class CouponAdapter(
    private val courseId: String,
    private val couponCodeApplyViewModel: CouponViewModel,
    private val couponSharedViewModel: CouponSelectionViewModel,
) : ListAdapter<Any, RecyclerView.ViewHolder>(NeverEqualDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Non-Coupon items get type 0, which onCreateViewHolder maps to null, and the !! turns
        // that into a NullPointerException.
        return when (getItem(position)) {
            is Coupon -> R.layout.dynamic_coupon_course_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is CouponViewHolder -> {
                holder.bind(item as Coupon, courseId, couponCodeApplyViewModel, couponSharedViewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater =
            LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.dynamic_coupon_course_item -> {
                CouponViewHolder.create(layoutInflater, parent)
            }
            else -> {
                null
            }
        }!!
    }
}
