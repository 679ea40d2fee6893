/*
 * Shows one RecyclerView row whose content is drawn with Compose: an optional coupon banner with
 * the plan comparison placed under it in a ConstraintLayout. create inflates the data-binding
 * layout, and bind then sets the Compose content on that binding's composeView, so bind must
 * follow create. Inside the composition, the remembered showBanner flag is the state the rest of
 * the layout depends on. It decides whether the banner is shown and how the plans are constrained,
 * and plan selection changes it.
 */
package telsato.plans.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.compose.ThemeWrapper
import com.dornerio.tbapp.base_pass.R
import com.dornerio.tbapp.models.tb_super.superAndTbPassPitch.PlanDetails
import databinding.ItemSuperTbpassPlansBinding
import pass.bottomsheet.TBPassBottomSheetViewModel
import unnamed.showCouponBanner
import unnamed.showPlanComparison

class SuperPlanViewHolder(
    private val binding: ItemSuperTbpassPlansBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Each bind call passes a new composition to setContent, which replaces the content of the
     * previous bind.
     */
    fun bind(planDetails: PlanDetails, tbPassBottomSheetViewModel: TBPassBottomSheetViewModel) = binding.composeView.setContent {
        ThemeWrapper.ThemedContent {
            ConstraintLayout(
                modifier = Modifier
                    .padding(
                        start = DEFAULT_SPACING.dp,
                        top = 15.dp,
                        end = DEFAULT_SPACING.dp
                    )
                    .fillMaxWidth()
            ) {
                // The flag starts true, so the banner is shown by default, and only the
                // onPlanSelect callback below changes it.
                var showBanner by remember { mutableStateOf(true) }
                val (banner, plans) = createRefs()

                // Both conditions must hold: a null hasBestCoupon keeps the banner hidden even
                // while showBanner is true.
                AnimatedVisibility(
                    visible = showBanner && planDetails.hasBestCoupon != null,
                    modifier = Modifier.constrainAs(banner) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    enter = slideInVertically(tween(800)) { -it } + fadeIn(tween(800)),
                    exit = slideOutVertically(tween(800)) { 0 }
                ) {
                    // The safe call with orEmpty hands the banner a non-null string when shortDesc
                    // is null.
                    showCouponBanner(couponDesc = planDetails.hasBestCoupon?.shortDesc.orEmpty())
                }

                // A selected plan is published to the bottom sheet's pageLive. Only
                // "ZaltetiaCourse" keeps the banner; any other plan hides it.
                showPlanComparison(
                    modifier = Modifier.constrainAs(plans) {
                        // Negative margin lets the plans overlap the coupon banner
                        if (showBanner) top.linkTo(banner.bottom, margin = (-35).dp)
                        else {
                            // With the banner hidden, linking both top and bottom to the parent
                            // centres the plans vertically in the layout.
                            bottom.linkTo(parent.bottom)
                            top.linkTo(parent.top)
                        }
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    planDetails = planDetails,
                    onPlanSelect = { selectedPlan ->
                        tbPassBottomSheetViewModel.pageLive.value = selectedPlan
                        showBanner = selectedPlan == "ZaltetiaCourse"
                    }
                )
            }
        }
    }

    companion object {

        /**
         * Used for the start and end padding in dp, while the top padding is fixed at 15 dp.
         */
        private const val DEFAULT_SPACING = 8

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): SuperPlanViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself, and passing
            // viewGroup still lets the root's layout params be resolved.
            val binding = DataBindingUtil.inflate<ItemSuperTbpassPlansBinding>(
                inflater, R.layout.item_super_tbpass_plans, viewGroup, false
            )
            return SuperPlanViewHolder(binding)
        }
    }
}
