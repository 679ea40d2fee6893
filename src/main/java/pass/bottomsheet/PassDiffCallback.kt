/*
 * Tells ListAdapter how to diff the bottom sheet's mixed list. areItemsTheSame sets identity:
 * passes match by _id, while coupon, CTA, header, plan and loading rows match by class alone.
 * areContentsTheSame then decides whether a matched pair needs a rebind, comparing only the fields
 * the holders show.
 */
package pass.bottomsheet

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetHeader
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import items.LoadingItem

class PassDiffCallback : DiffUtil.ItemCallback<Any>() {

    /**
     * A pair of different classes never matches, so a header can never be taken for a pass.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TBPassBottomSheetCoupon && newItem is TBPassBottomSheetCoupon -> true
            oldItem is TBPass && newItem is TBPass -> {
                // Example: two TBPass objects with the same _id but costs of 499 and 399 count as
                // the same item, and the cost check in areContentsTheSame then triggers a rebind.
                oldItem._id == newItem._id
            }
            oldItem is TBPassBottomSheetCTA && newItem is TBPassBottomSheetCTA -> true
            oldItem is TBPassBottomSheetHeader && newItem is TBPassBottomSheetHeader -> true
            oldItem is PlanDetails && newItem is PlanDetails -> true
            oldItem is LoadingItem && newItem is LoadingItem -> true
            else -> false
        }
    }

    /**
     * Called only for pairs that areItemsTheSame accepted. Header and CTA pairs reach the final
     * true branch, so diffing never rebinds them once they match.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when {
            oldItem is TBPass && newItem is TBPass -> {
                // Only these fields trigger a rebind, so changes to any other TBPass field leave
                // the card as drawn. testPassOffersMetadata is dereferenced on both sides without
                // a null check.
                oldItem._id == newItem._id &&
                        oldItem.isSelected == newItem.isSelected &&
                        oldItem.testPassOffersMetadata.offerDescription == newItem.testPassOffersMetadata.offerDescription &&
                        oldItem.newPricePerMonth == newItem.newPricePerMonth &&
                        oldItem.isRecommended == newItem.isRecommended &&
                        oldItem.cost == newItem.cost &&
                        oldItem.isCouponApplied == newItem.isCouponApplied &&
                        oldItem.couponAppliedText == newItem.couponAppliedText &&
                        oldItem.testPassOffersMetadata.claimedText == newItem.testPassOffersMetadata.claimedText
            }

            // isApplied and isCouponAppliedOnSelectedPass are compared, so a change to either
            // rebinds the coupon row.
            oldItem is TBPassBottomSheetCoupon && newItem is TBPassBottomSheetCoupon -> {
                oldItem.isApplied == newItem.isApplied &&
                        oldItem.isCouponAppliedOnSelectedPass == newItem.isCouponAppliedOnSelectedPass
            }

            // Plan rows are equal when their plans values are equal under equals.
            oldItem is PlanDetails && newItem is PlanDetails -> {
                oldItem.plans == newItem.plans
            }

            oldItem is LoadingItem && newItem is LoadingItem -> true

            else -> true
        }
    }
}
