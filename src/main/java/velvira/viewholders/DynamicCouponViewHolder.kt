/*
 * Shows a row that holds a horizontally scrolling list of coupons. The companion factory inflates
 * the row layout. bindCoupons builds a coupon adapter from the course id and the two view models,
 * attaches it to the inner list with a horizontal linear layout, and then submits the coupons.
 * Every bind replaces both the adapter and the layout manager.
 */
package velvira.viewholders

import app.course.adapters2.CouponAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.DynamicCouponList
import com.dornerio.tbapp.select.R
import app.coupon.viewmodel.CouponSelectionViewModel
import app.coupon.viewmodel.CouponViewModel
import databinding.DynamicCouponParentBinding

class DynamicCouponViewHolder(
    private val binding : DynamicCouponParentBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bindCoupons(dynamicCouponList: DynamicCouponList,
                    courseId: String,
                    couponCodeViewModel: CouponViewModel,
                    couponSharedViewModel: CouponSelectionViewModel
    ) {
        // A new adapter is built on each bind, so a recycled holder never keeps the adapter,
        // course id or view models from its previous row.
        val couponAdapter = CouponAdapter(courseId, couponCodeViewModel, couponSharedViewModel)

        binding.rvCoupons.layoutManager = LinearLayoutManager(binding.root.context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvCoupons.adapter = couponAdapter

        couponAdapter.submitList(dynamicCouponList.couponList)
    }

    companion object {
        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): DynamicCouponViewHolder {
            // attachToParent is false because RecyclerView adds the holder's view to the parent
            // itself.
            val binding = DataBindingUtil.inflate<DynamicCouponParentBinding>(
                inflater, R.layout.dynamic_coupon_parent, viewGroup, false
            )
            return DynamicCouponViewHolder(binding)
        }
    }
}
