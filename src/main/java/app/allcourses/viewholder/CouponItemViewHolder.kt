package app.allcourses.viewholder

import androidx.recyclerview.widget.RecyclerView
import app.databinding2.AllCoursesCouponItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.CouponItem
import coupons.CouponActionHandler

/**
 * The coupon row of the all-courses list: with no code applied its button asks for one; with a code
 * applied it shows the code and its button takes it off.
 */
class CouponItemViewHolder(private val binding: AllCoursesCouponItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(handler: CouponActionHandler, coupon: CouponItem) {
        val context = itemView.context
        if (coupon.couponCode.isEmpty()) {
            binding.couponTitleTv.text = context.getString(R.string.have_a_coupon_code)
            binding.couponCtaTv.text = context.getString(R.string.apply)
            binding.couponCtaTv.setOnClickListener { handler.onCouponClick(it, coupon) }
        } else {
            binding.couponTitleTv.text = coupon.couponCode
            binding.couponCtaTv.text = context.getString(R.string.remove)
            binding.couponCtaTv.setOnClickListener { handler.onCouponSelected(it, coupon) }
        }
    }
}
