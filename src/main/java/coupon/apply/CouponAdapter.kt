package coupon.apply

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * The coupons CouponApplyDialog lists; a tap on one hands its code to the view model. The list was
 * already loaded for the skill course or not, so each coupon shows the same either way.
 */
class CouponAdapter(
    private val viewModel: DynamicCouponViewModel,
    @Suppress("UNUSED_PARAMETER") skillCourse: Boolean
) : ListAdapter<Any, CouponViewHolder>(CouponDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CouponViewHolder {
        return CouponViewHolder.create(LayoutInflater.from(parent.context), parent, viewModel)
    }

    override fun onBindViewHolder(holder: CouponViewHolder, position: Int) {
        holder.bind(getItem(position) as Coupon, false)
    }
}
