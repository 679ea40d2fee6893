/*
 * Feeds the pass bottom sheet's RecyclerView from a mixed list of Any, diffed by PassDiffCallback.
 * getItemViewType maps each model class to a numeric code, and onCreateViewHolder turns that code
 * into a holder. onBindViewHolder then switches on the holder's class and casts the item to the
 * matching model. Pass cards, the buy button, the coupon row and plan rows receive the shared
 * TBPassBottomSheetViewModel. The optional GoalSubscriptionViewModel reaches only the holder built
 * for loading items.
 */
package pass.bottomsheet

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCTA
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetCoupon
import com.dornerio.tbapp.models.tbPassBottomSheet.TBPassBottomSheetHeader
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import items.LoadingItem
import pass.viewholders.PassCardViewHolder
import rennelio.GoalSubscriptionViewModel
import telsato.plans.ui.StaticItemViewHolder
import telsato.plans.ui.SuperPlanViewHolder

class PassBottomSheetAdapter(
    private val viewModel: TBPassBottomSheetViewModel,
    private val actions: GoalSubscriptionViewModel?
) : ListAdapter<Any, RecyclerView.ViewHolder>(PassDiffCallback()) {

    /**
     * Codes: header 4001, pass 4002, CTA 4003, coupon 4004, loading 4005 and plan details use
     * their layout resource id. A negative position or any other class yields 0.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        if (position < 0) {
            return 0
        }

        return when (getItem(position)) {
            is TBPassBottomSheetHeader -> {
                4001
            }

            is TBPass -> {
                4002
            }

            is TBPassBottomSheetCTA -> {
                4003
            }

            is TBPassBottomSheetCoupon -> {
                4004
            }

            is LoadingItem -> {
                4005
            }

            is PlanDetails -> {
                // The layout id serves as the view type, and onCreateViewHolder matches on the
                // same id.
                R.layout.item_super_tbpass_plans
            }

            else -> {
                0
            }
        }
    }

    /**
     * Dispatch goes by holder class rather than view type, so each cast relies on getItemViewType
     * having sent that item to the matching holder; the static holder is bound without its item.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        val item = getItem(pos)
        when (holder) {
            is HeaderViewHolder -> {
                holder.bindHeader(item as TBPassBottomSheetHeader)
            }

            is PassCardViewHolder -> {
                holder.bind(item as TBPass)
            }

            is BuyButtonViewHolder -> {
                holder.bind(item as TBPassBottomSheetCTA)
            }

            is CouponViewHolder -> {
                holder.bind(item as TBPassBottomSheetCoupon)
            }

            is StaticItemViewHolder -> {
                holder.bind()
            }

            is SuperPlanViewHolder -> {
                holder.bind(item as PlanDetails, viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {


        // There is no 4004 case, so the coupon code and any other code, including 0, reach the
        // else branch and get a CouponViewHolder.
        return when (viewType) {
            4001 -> {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.tb_pass_bottomsheet_item_header, parent, false)
                HeaderViewHolder(itemView)
            }

            4002 -> {
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.tb_pass_bottomsheet_item_card_new, parent, false)
                PassCardViewHolder.create(LayoutInflater.from(parent.context), parent, viewModel)
            }

            4003 -> {
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.course_pass_item_buy_button, parent, false)
                BuyButtonViewHolder.create(LayoutInflater.from(parent.context), parent, viewModel)
            }

            // Loading items get a StaticItemViewHolder, and actions is passed on even when it is
            // null.
            4005 -> {
                return StaticItemViewHolder.create(LayoutInflater.from(parent.context), parent, actions)
            }
            // Matches the layout id that getItemViewType returns for PlanDetails items.
            R.layout.item_super_tbpass_plans -> {
                LayoutInflater.from(parent.context).inflate(R.layout.item_super_tbpass_plans, parent, false)
                SuperPlanViewHolder.create(LayoutInflater.from(parent.context), parent)
            }

            else -> {
                LayoutInflater
                    .from(parent.context).inflate(R.layout.course_pass_item_couponcode, parent, false)
                CouponViewHolder.create(LayoutInflater.from(parent.context), parent, viewModel)
            }
        }
    }
}
