/*
 * Shows one coupon row and turns its single action into an apply request or a clear, chosen by the
 * coupon's isApplied flag. Applying goes through CouponViewModel with the course id, and clearing
 * goes through the shared CouponSelectionViewModel. The holder never changes its own label: the
 * button text only changes when the row is bound again with new coupon data.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.coupon.viewmodel.CouponSelectionViewModel
import app.coupon.viewmodel.CouponViewModel
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.select.R
import databinding.DynamicCouponCourseItemBinding

/**
 * One coupon of a course: its code and short description. Tapping the action applies the coupon
 * to the course, or removes it when it is the applied one.
 */
class CouponViewHolder(
    private val binding: DynamicCouponCourseItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        coupon: Coupon,
        courseId: String,
        couponCodeApplyViewModel: CouponViewModel,
        couponSharedViewModel: CouponSelectionViewModel
    ) {
        binding.couponCodeTv.text = coupon.code
        binding.couponDescTv.text = coupon.shortDesc
        binding.applyTv.setText(if (coupon.isApplied) R.string.remove else R.string.apply)
        // The listener is replaced on every bind, so a recycled row acts on the coupon it was last
        // bound to, not an earlier one.
        binding.applyTv.setOnClickListener {
            if (coupon.isApplied) {
                couponSharedViewModel.clearCoupon()
            } else {
                couponCodeApplyViewModel.applyCoupon(coupon.code, courseId, "course")
            }
        }
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): CouponViewHolder {
            val binding = DataBindingUtil.inflate<DynamicCouponCourseItemBinding>(
                inflater, R.layout.dynamic_coupon_course_item, parent, false
            )
            return CouponViewHolder(binding)
        }
    }
}
