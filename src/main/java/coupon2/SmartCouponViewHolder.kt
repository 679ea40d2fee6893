/*
 * Shows a Compose row of coupon offers inside a RecyclerView item. The factory inflates a layout
 * holding a ComposeView and hands the view model to the holder. bindCoupons then reorders the
 * coupons so an applied one comes first, and sets Compose content that renders a title above
 * showCouponList. The highlighted code comes from the view model, while taps on a coupon or on
 * more go out through the CouponListener passed to each bind.
 */
package coupon2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.RecyclerView
import app.compose.AppTextStyles
import app.compose.ThemeWrapper
import com.dornerio.tbapp.ui.R
import coupon.ui.showCouponList
import pass.bottomsheet.TBPassBottomSheetViewModel

class SmartCouponViewHolder(
    private val view: View,
    private val tbPassBottomSheetViewModel: TBPassBottomSheetViewModel
) : RecyclerView.ViewHolder(view) {
    /**
     * Looked up once per holder; each bind replaces its content instead of inflating new views.
     */
    private var composeView: ComposeView = view.findViewById(R.id.composeView)

    fun bindCoupons(
        couponList: List<Coupon>,
        smartDynamicCouponInterface: CouponListener
    ) {
        // Works on a copy, so the reorder leaves the caller's list as it was.
        val mutableList = moveAppliedToFront(couponList.toMutableList())
        // Each bind replaces the composition, so the latest list, listener and view model code are
        // used.
        composeView.setContent {
            ThemeWrapper {
                val scrollState = rememberLazyListState()

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp, bottom = 20.dp)
                ) {
                    Text(
                        text = "Offers for you",
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(start = 16.dp),
                        color = MaterialTheme.colors.onBackground,
                        style = AppTextStyles.titleStyle()
                    )

                    Spacer(modifier = Modifier.height(8.dp))
                    showCouponList(
                        coupons = mutableList,
                        appliedCouponCode = tbPassBottomSheetViewModel.couponCode,
                        scrollState = scrollState,
                        onApplyCLick = { couponCode ->
                            smartDynamicCouponInterface.onCouponApplied(
                                couponCode,
                                "",
                                "",
                                "",
                                "",
                            )
                        },
                        onMoreClick = {
                            smartDynamicCouponInterface.onMoreClicked()
                        }
                    )
                }
            }
        }
    }

    /**
     * Mutates and returns the same list, moving only the first coupon with isApplied to index 0
     * while the rest keep their order. Example: [A, B applied, C] becomes [B, A, C]; with no
     * applied coupon the list comes back unchanged.
     */
    fun moveAppliedToFront(couponList: MutableList<Coupon>): MutableList<Coupon> {
        val appliedCoupon = couponList.firstOrNull { it.isApplied }
        couponList.remove(appliedCoupon)
        if (appliedCoupon != null) {
            couponList.add(0, appliedCoupon)
        }
        return couponList
    }

    companion object FACTORY {
        fun create(
            inflater: LayoutInflater,
            viewGroup: ViewGroup,
            tbPassBottomSheetViewModel: TBPassBottomSheetViewModel
        ): SmartCouponViewHolder {
            // attachToRoot is false because the RecyclerView attaches item views itself; the
            // layout must contain the composeView id read in the constructor.
            val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.smart_dynamic_coupon_parent_layout, viewGroup, false)

            return SmartCouponViewHolder(view, tbPassBottomSheetViewModel)
        }
    }
}
