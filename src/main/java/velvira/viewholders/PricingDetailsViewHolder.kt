/*
 * Fills the price row from PricingDetailsData. Both amounts get the currency sign in front, the
 * old amount is drawn struck through, and the coupon label's visibility follows isCouponApplied.
 */
package velvira.viewholders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.PricingDetailsData
import com.dornerio.tbapp.select.R
import databinding3.ItemPricingDetailsBinding

/** The price row of the enroll sheet: the old price struck through, the price to pay, and whether a coupon set it. */
class PricingDetailsViewHolder(private val binding: ItemPricingDetailsBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(data: PricingDetailsData) {
        // A null oldCost leaves the text null instead of showing a bare currency sign; e.g.
        // oldCost 999 shows the sign followed by 999.
        binding.oldCostTv.text = data.oldCost?.let { "\u20B9$it" }
        // The flag is OR-ed into the existing paint flags, keeping the others; doing it again on
        // rebind changes nothing, since the bit is already set.
        binding.oldCostTv.paintFlags = binding.oldCostTv.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.costTv.text = "\u20B9${data.cost}"
        binding.couponAppliedTv.visibility = if (data.isCouponApplied) View.VISIBLE else View.GONE
    }

    companion object {
        val layoutRes: Int = R.layout.item_pricing_details

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): PricingDetailsViewHolder {
            val binding: ItemPricingDetailsBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return PricingDetailsViewHolder(binding)
        }
    }
}
