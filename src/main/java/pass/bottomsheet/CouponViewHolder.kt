/*
 * Shows the coupon row in one of three states, chosen from two flags on the bound item. Its
 * strings come from app resources and remote config, and taps on the row's CTA and remove link go
 * to the shared view model. create inflates the coupon layout and casts its binding.
 * PassDiffCallback compares exactly these two flags, so a change in either one triggers a rebind
 * here.
 */
package pass.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.resource_module.R
import databinding.CouponCodeBinding

class CouponViewHolder(
    private val binding: CouponCodeBinding,
    private val viewModel: TBPassBottomSheetViewModel
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: TBPassBottomSheetCoupon) {
        // The remove label is set on every bind, though only the applied-on-selected-pass state
        // makes it visible.
        binding.removeCoupon.text =
            itemView.rootView.context.getString(R.string.remove_with_underline)

        // Applied and valid for the selected pass: a green tick, the offer-applied title, a
        // visible remove link and the more-offers CTA.
        if (item.isApplied && item.isCouponAppliedOnSelectedPass) {
            binding.couponIcon.visibility = View.VISIBLE
            binding.couponTitle.visibility = View.VISIBLE
            binding.removeCoupon.visibility = View.VISIBLE
            binding.couponIcon.setImageResource(R.drawable.ic_green_tick)
            binding.couponTitle.text =
                itemView.context.getString(R.string.offer_applied)
            binding.couponCta.text =
                RemoteConfigHelper.getInstance().dynamicCouponMoreOffersCta
        } else if (item.isApplied && !item.isCouponAppliedOnSelectedPass) {
            binding.couponIcon.visibility = View.VISIBLE
            binding.couponTitle.visibility = View.VISIBLE
            binding.removeCoupon.visibility = View.GONE
            binding.couponIcon.setImageResource(R.drawable.flag_option_selected)
            binding.couponTitle.text =
                itemView.context.getString(R.string.coupon_not_applicable_on_selected_pass)
            binding.couponCta.text =
                RemoteConfigHelper.getInstance().dynamicCouponMoreOffersCta
        } else {
            // Every branch sets all three visibilities and the icon, because a recycled holder
            // keeps whatever the previous bind left on its views.
            binding.couponIcon.visibility = View.VISIBLE
            binding.couponTitle.visibility = View.VISIBLE
            binding.removeCoupon.visibility = View.GONE
            binding.couponIcon.setImageResource(R.drawable.ic_offer_tag)
            binding.couponTitle.text = RemoteConfigHelper.getInstance().dynamicCouponText
            binding.couponCta.text =
                RemoteConfigHelper.getInstance().dynamicCouponViewOffersCta
        }

        // Listeners are reassigned on each bind and replace those set for the previous item; the
        // CTA only asks the view model to show loading.
        binding.couponCta.setOnClickListener { viewModel.showLoading() }
        binding.removeCoupon.setOnClickListener { viewModel.removeCoupon() }
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            viewModel: TBPassBottomSheetViewModel
        ): CouponViewHolder {

            // The generic binding is cast, so a layout whose generated binding is not
            // CouponCodeBinding throws ClassCastException here.
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                inflater,
                com.dornerio.tbapp.base_pass.R.layout.course_pass_item_couponcode, viewGroup, false
            ) as CouponCodeBinding

            return CouponViewHolder(binding, viewModel)
        }
    }
}
