package app.courses.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.TestPassCouponItemBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.mockTest.TestPassCouponItem
import coupon.CouponActionHandler

/**
 * The coupon row under a pass (layout test_pass_coupon_item): the code applied, if any, and a
 * button that asks for a code; the handler hears the row seen (before a code is applied) and tapped.
 */
class TestPassCouponViewHolder(private val binding: TestPassCouponItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(subscriptionDetails: CouponActionHandler, data: TestPassCouponItem) {
        val context = itemView.context
        binding.couponTv.text = data.couponCode.ifEmpty { context.getString(R.string.have_a_coupon_code) }
        binding.applyTv.text = context.getString(R.string.apply)
        binding.applyTv.setOnClickListener { subscriptionDetails.onCouponClicked(it, data) }
        // The offer is seen once, as the row with no code: the screens answer "viewed" by putting
        // back their list as loaded, which would drop an applied coupon.
        if (data.couponCode.isEmpty()) subscriptionDetails.onCouponViewed(binding.root, data)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): TestPassCouponViewHolder =
            TestPassCouponViewHolder(DataBindingUtil.inflate(inflater, R.layout.test_pass_coupon_item, parent, false))
    }
}
